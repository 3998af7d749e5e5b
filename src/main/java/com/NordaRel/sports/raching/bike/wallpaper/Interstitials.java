/*
 * Holds one interstitial ad from one of two ad networks in static fields and drives its loading
 * and showing from any activity. selectNetwork stores the network name, and load then builds and
 * starts an ad for that network and remembers the activity. isLoaded, showAfter and show all act
 * on that ad. showAfter either shows the ad at once or starts a wait screen, whose result returns
 * through onWaitScreenResult to show. Clicks on either network's ad add one to a per-day counter
 * in shared preferences, which clicksToday reads back.
 */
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
 * Static state for one interstitial at a time, shared across activities. selectNetwork must run
 * before load, isLoaded, showAfter or show.
 */
public class Interstitials {

    /**
     * Lowercased copy of the name given to selectNetwork. It is null until then, and a switch on
     * null throws.
     */
    private static String network;
    private static InterstitialAd facebookAd;
    private static AdRequest adRequest;
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * Only compared with zero. Each load call adds one to it, and only resetLoadRequests lowers
     * it.
     */
    private static int loadRequests;  // number of ad load requests
    /**
     * Both fields hold the activity from the latest load: showAfter starts the wait screen from
     * it, and the listeners use it for toasts and preferences.
     */
    private static Activity activity;
    private static Context context;

    public static void selectNetwork(String name){
        // ad network name
        network = name.toLowerCase();
    }

    /**
     * After this reset, isLoaded reports false until load runs again.
     */
    public static void resetLoadRequests(){
        loadRequests = 0;
    }

    public static long clicksToday(Activity activity){
        // java.sql.Date.toString gives yyyy-mm-dd in the default time zone, so removing the dashes
        // leaves an eight-digit day stamp. Each calendar day therefore gets its own key, and older
        // days' keys stay in the file.
        String key = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        // A day with no recorded clicks reads as 0.
        return activity.getSharedPreferences("stefan", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void load(String adUnitId, final Activity activity){

        try{
            Interstitials.activity = activity;
            context = activity;
            // Counted before the switch, so isLoaded will check the ad object even if loading
            // fails.
            loadRequests++;
            // A null network throws here and the catch only prints, but loadRequests has already
            // gone up.
            switch (network){
                case "admob":
                    // Each load makes a new ad object, replacing any earlier one for this network.
                    admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    admobAd.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    admobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdFailedToLoad(int error) {
                            // context is read when the callback runs, so it is the activity of the
                            // most recent load, which may not be this one.
                            Toast.makeText(context, "foods: " + error, Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdLeftApplication() {
                            // Same per-day key as clicksToday. This feeds the five-clicks-a-day
                            // cap in dutch.
                            String key = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("stefan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // Read, add one, write: a stored 2 becomes 3. apply updates the
                            // in-memory preferences at once and writes to disk in the background.
                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                            editor.apply();
                        }
                        @Override
                        public void onAdOpened() {
                        }
                        @Override
                        public void onAdClosed() {
                        }
                    });
                    admobAd.loadAd(adRequest);
                    break;
                case "facebook":
                    facebookAd = new InterstitialAd(activity, adUnitId);
                    facebookAd.setAdListener(new InterstitialAdListener() {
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
                            Toast.makeText(context, "foods: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            // On this network a click is counted on the click callback itself,
                            // whereas on AdMob it is counted when the user leaves the app.
                            String key = "textile" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("stefan", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, prefs.getLong(key, 0) + 1);
                            editor.apply();
                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                    facebookAd.loadAd();
                    break;
                default:
                    // For an unknown name nothing is loaded, but the request is still counted, and
                    // isLoaded's default branch then returns false.
                    System.out.println("celeb");
            }
        }catch (Exception e){
            System.out.println("perkins");
        }
    }

    public static boolean isLoaded(){
        try{
            if(loadRequests==0) return false;
            switch (network){
                case "admob":
                    // If the network changed after the last load, admobAd can be null. The
                    // exception is caught below and isLoaded returns false.
                    if(admobAd.isLoaded()) return true;
                    else return false;

                case "facebook":
                    if(facebookAd.isAdLoaded()) return true;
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
     * waitMillis is a wait in milliseconds. A nonzero value starts kavi with request code 789, and
     * its result reaches the caller's onActivityResult and then onWaitScreenResult.
     */
    public static void showAfter(long waitMillis){
        try{
            // Only exactly zero shows at once; any other value, negative ones included, goes
            // through the wait screen.
            if(waitMillis!=0) {
                Intent intent = new Intent(context, kavi.class);
                intent.putExtra("eagles", waitMillis);
                // If load never ran, activity is null. The exception is caught and printed, and
                // nothing is shown.
                activity.startActivityForResult(intent, 789);
            }else {
                // show the interstitial right away
                show();
            }
        }catch (Exception e){
            System.out.println("perkins occurred");
        }
    }

    public static void destroy(){
        // destroy has no catch, so the null check is what stops the switch from throwing.
        if(network != null) {
            switch (network) {
                case "admob":
                    break;
                case "facebook":
                    // The admob case releases nothing, so admobAd stays set.
                    if(facebookAd != null) facebookAd.destroy();
                    break;
                default:
                    System.out.println("backups");
            }
        }
    }
    // --------------------------------------------------------------------------------------------
    // result of the wait screen started by showAfter
    static void onWaitScreenResult(int requestCode, int resultCode, Intent data){
        // 789 must match the request code used in showAfter.
        if (requestCode == 789) {
            // Any other result, such as RESULT_CANCELED after the user backs out, shows nothing.
            if(resultCode == Activity.RESULT_OK){
                show();
            }
        }
    }

    /**
     * selectNetwork must have run, since a switch on a null string throws. Nothing is shown if no
     * ad object exists yet.
     */
    static void show(){
        // show has no catch: when called from showAfter, a throw is caught there, but from
        // onWaitScreenResult it reaches that method's caller.
        switch (network){
            case "admob":
                if(admobAd != null) {
                    admobAd.show();
                }
                break;
            case "facebook":
                if(facebookAd != null) facebookAd.show();
                break;
            default:
                System.out.println("celeb");
        }
    }
}
