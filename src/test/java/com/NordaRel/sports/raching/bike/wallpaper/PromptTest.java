/*
 * Checks the prompt activity dutch, opened by setting a wallpaper in the gallery. Covered are the
 * main button's target and image before and after "invoice" is set, Next when its caps allow no
 * ad, the single-button layout, and closing when the user comes back. setUp captures the prompt's
 * start intent once, and each test builds new prompts from it after changing preferences.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The prompt screen (dutch), opened by setting a wallpaper in the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromptTest {
    /**
     * The top-left colours of the rate image before and after rating.
     */
    static final int OUTDATED = Color.rgb(250, 190, 20), SPOTTING = Color.rgb(150, 60, 180);

    final Application app = RuntimeEnvironment.getApplication();
    oldies gallery;
    Intent promptIntent;
    SharedPreferences prefs;

    @Before
    public void setWallpaper() {
        gallery = GalleryTest.launch().get();
        gallery.findViewById(R.id.ratul).performClick();
        // The intent the gallery started after the set, reused for every prompt in a test.
        promptIntent = shadowOf(gallery).getNextStartedActivity();
        prefs = app.getSharedPreferences(app.getString(R.string.wondering), 0);
    }

    ActivityController<dutch> prompt() {
        return Robolectric.buildActivity(dutch.class, promptIntent).setup();
    }

    /**
     * The main button always finishes the prompt; the intent it started shows where it sent the
     * user.
     */
    Intent pressMain(dutch prompt) {
        prompt.findViewById(R.id.synthesis).performClick();
        assertTrue(prompt.isFinishing());
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void mainButtonBeforeRatingOpensStorePageAndCountsRating() {
        dutch web = prompt().get();
        assertEquals(OUTDATED, GalleryTest.colour((ImageView) web.findViewById(R.id.rate_5star_img)));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), pressMain(web).getDataString());
        assertEquals(1, prefs.getLong("invoice", 0));

        prefs.edit().putLong("invoice", 0).apply();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent opened = pressMain(prompt().get());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals(market.getData(), opened.getData());
        assertEquals(1, prefs.getLong("invoice", 0));
    }

    @Test
    public void mainButtonOnceRatedOpensDeveloperPageOrGallery() {
        prefs.edit().putLong("invoice", 1).apply();
        dutch rated = prompt().get();
        // Once rated, the image changes to SPOTTING.
        assertEquals(SPOTTING, GalleryTest.colour((ImageView) rated.findViewById(R.id.rate_5star_img)));
        // welfare + coma is 1 after one wallpaper set
        assertEquals(oldies.class.getName(), pressMain(rated).getComponent().getClassName());
        // With "referral" set to "publisher", the developer page opens.
        prefs.edit().putString("referral", "publisher").apply();
        assertEquals("https://play.google.com/store/apps/developer?id=example", pressMain(prompt().get()).getDataString());
        // With "both", "coma" at 1 raises welfare plus coma to 2, and the developer page opens.
        prefs.edit().putString("referral", "both").putLong("coma", 1).apply();
        assertEquals("https://play.google.com/store/apps/developer?id=example", pressMain(prompt().get()).getDataString());
    }

    @Test
    public void nextClosesWhenCapsAllowNoAd() {
        // With "graham" at 0, Next can't show an ad: it finishes the prompt and starts no wait
        // screen.
        prefs.edit().putLong("graham", 0).apply();
        dutch prompt = prompt().get();
        prompt.findViewById(R.id.tips).performClick();
        assertTrue(prompt.isFinishing());
        assertNull(shadowOf(prompt).getNextStartedActivity());
    }

    @Test
    public void singleButtonPromptCentresMainButtonAndShowsClose() {
        // These values give a one-button prompt: Next is hidden, the main button is centred
        // instead of right-aligned, "josh" counts one, and a close button appears.
        prefs.edit().putLong("expense", 0).putString("vessels", "RATE").putLong("welfare", 2).apply();
        dutch prompt = prompt().get();
        assertEquals(View.GONE, prompt.findViewById(R.id.tips).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.synthesis).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("josh", 0));
        View close = prompt.findViewById(R.id.closely);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void promptClosesWhenUserComesBack() {
        ActivityController<dutch> prompt = prompt();
        assertFalse(prompt.get().isFinishing());
        // Coming back to the prompt, after a pause and a resume, finishes it.
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());
    }
}
