// Stand-in for the Facebook Audience Network SDK's ad type (not rebuilt).
package com.facebook.ads;

public interface Ad {
}
