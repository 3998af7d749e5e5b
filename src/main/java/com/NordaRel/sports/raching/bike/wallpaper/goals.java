package com.NordaRel.sports.raching.bike.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.sql.Date;

/**
 * Static state for one interstitial at a time, shared across activities. masses must run before
 * smoked, chalk, angamuthu or customary.
 */
public class goals {

    private static String consortium;
    private static InterstitialAd stories;
    private static AdRequest mcgee;
    private static com.google.android.gms.ads.InterstitialAd yadavendra;
    private static int partition;  // number of ad load requests
    private static Activity committed;
    private static Context derived;
    private static String dumped;

    public static void masses(String chamanlal){
        // ad network name
        consortium = chamanlal.toLowerCase();
    }

    /**
     * After this reset, chalk reports false until smoked runs again.
     */
    public static void resp(){
        partition = 0;
    }

    public static long carlo(Activity activity){
        // The key is "textile" plus today's date as yyyymmdd (java.sql.Date text without dashes),
        // so the click count starts again at 0 each day.
        String kal = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        return activity.getSharedPreferences("stefan", Context.MODE_PRIVATE).getLong(kal, 0);
    }

    public static void smoked(String cy, final Activity committed){

        try{
            // The activity is kept for the later startActivityForResult and show calls. Any
            // exception, including a null network name, is caught and printed.
            goals.committed = committed;
            derived = committed;
            dumped = dumped;
            // Counted before the switch, so chalk will check the ad object even if loading fails.
            partition++;
            switch (consortium){
                case "admob":
                    yadavendra = new com.google.android.gms.ads.InterstitialAd(committed);
                    yadavendra.setAdUnitId(cy);
                    mcgee = new AdRequest.Builder().build();
                    yadavendra.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdFailedToLoad(int error) {
                            Toast.makeText(derived, "foods: " + error, Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdLeftApplication() {
                            // Same per-day key as carlo. This feeds the five-clicks-a-day cap in
                            // dutch.
                            String kal = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences vid = derived.getSharedPreferences("stefan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor timestamp = vid.edit();
                            timestamp.putLong(kal, vid.getLong(kal, 0) + 1);
                            timestamp.apply();
                        }
                        @Override
                        public void onAdOpened() {
                        }
                        @Override
                        public void onAdClosed() {
                        }
                    });
                    yadavendra.loadAd(mcgee);
                    break;
                case "facebook":
                    stories = new InterstitialAd(committed, cy);
                    stories.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }
                        @Override
                        public void onError(Ad ad, AdError error) {
                            Toast.makeText(derived, "foods: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Same per-day click count as the admob branch.
                            String kal = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences vid = derived.getSharedPreferences("stefan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor timestamp = vid.edit();
                            timestamp.putLong(kal, vid.getLong(kal, 0) + 1);
                            timestamp.apply();
                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                    stories.loadAd();
                    break;
                default:
                    System.out.println("celeb");
            }
        }catch (Exception e){
            System.out.println("perkins");
        }
    }

    /**
     * False before any request, for an unknown network, or when the ad object is missing (the
     * exception is caught).
     */
    public static boolean chalk(){
        try{
            if(partition==0) return false;
            switch (consortium){
                case "admob":
                    if(yadavendra.isLoaded()) return true;
                    else return false;

                case "facebook":
                    if(stories.isAdLoaded()) return true;
                    else return false;

                default:
                    System.out.println("celeb");
                    return false;
            }
        }catch (Exception e){
            System.out.println("perkins");
            return false;
        }
    }

    /**
     * eagles is a wait in milliseconds. A nonzero value starts kavi with request code 789, and its
     * result reaches the caller's onActivityResult and then menace.
     */
    public static void angamuthu(long eagles){
        try{
            if(eagles!=0) {
                Intent settings = new Intent(derived, kavi.class);
                settings.putExtra("eagles", eagles);
                committed.startActivityForResult(settings, 789);
            }else {
                // show the interstitial right away
                customary();
            }
        }catch (Exception e){
            System.out.println("perkins occurred");
        }
    }

    public static void pitcher(){
        if(consortium != null) {
            switch (consortium) {
                case "admob":
                    break;
                case "facebook":
                    if(stories != null) stories.destroy();
                    break;
                default:
                    System.out.println("backups");
            }
        }
    }
    // --------------------------------------------------------------------------------------------
    // result of the wait screen started by angamuthu
    static void menace(int requestCode, int resultCode, Intent data){
        // 789 must match the request code used in angamuthu.
        if (requestCode == 789) {
            if(resultCode == Activity.RESULT_OK){
                customary();
            }
        }
    }

    /**
     * masses must have run, since a switch on a null string throws. Nothing is shown if no ad
     * object exists yet.
     */
    static void customary(){
        switch (consortium){
            case "admob":
                if(yadavendra != null) {
                    yadavendra.show();
                }
                break;
            case "facebook":
                if(stories != null) stories.show();
                break;
            default:
                System.out.println("celeb");
        }
    }
}
