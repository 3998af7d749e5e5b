/*
 * Shows a prompt screen with two buttons, then closes once the user acts or returns. onCreate
 * reads ad settings into RemoteSettings and usage counters into fields, all from shared
 * preferences. It then picks the rate image or the plain one, may collapse the layout to a single
 * button with a close button, and asks Interstitials to load an ad when the settings allow. Button
 * clicks open the store, the developer page or oldies, or ask Interstitials to show an ad; each
 * branch writes counters back and ends the screen. onResume counts resumes and uses waitMillis,
 * set by the next button, to decide when to finish.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Iterator;

public class dutch extends Activity {
    
    public Activity activity;
    private InterstitialAd admobAd;

    /**
     * These fields mirror the preference keys miguel, torah, streams, emotional, welfare, coma,
     * warez, thangavel, brad, invoice and josh, and are read once in onCreate.
     */
    long sessionGalleryAds;
    long sessionPromptAds;
    long totalGalleryAds;
    long totalPromptAds;
    long sessionSets;
    long sessionSaves;
    long totalSets;
    long totalSaves;
    long launches;
    /**
     * Counts the times the rate button opened the store; at 1 or more, the rate prompt is no
     * longer offered.
     */
    long rateCount;
    /**
     * Counts the times the single-button layout was shown. The rate prompt is offered only while
     * this is below 3, and any value above 0 lets an ad load and show.
     */
    long singleButtonShows;
    String mobile;
    String chandran;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    long resumes;  // counts onResume calls
    /**
     * Stays 0 until the next button sets it from the second value of "cheyenne"; onResume uses it
     * to decide how many resumes to allow.
     */
    long waitMillis;
    Button mainButton;
    Button nextButton;
    /**
     * Filled from preferences in onCreate and read by the listeners, though NextClickListener
     * reads graham and expense straight from prefs.
     */
    RemoteSettings settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumes = 0;
        settings = new RemoteSettings();
        // The string keys are read with a null default. "harp" must be stored, since adUnitId() is
        // called without a null check below. "vessels" and "referral" are needed on the paths that
        // call promptMode() and referral().
        prefs = getSharedPreferences(getString(R.string.wondering), Context.MODE_PRIVATE);
        settings.adNetwork(prefs.getString("centro", null));
        settings.adUnitId(prefs.getString("harp", null));
        settings.adPercent(prefs.getLong("unexpected",0));
        settings.galleryAds(prefs.getLong("expense",0));
        settings.viewsPerAd(prefs.getLong("towns",0));
        settings.promptAds(prefs.getLong("graham",0));
        settings.minSets(prefs.getLong("recess",0));
        settings.promptMode(prefs.getString("vessels", null));
        settings.referral(prefs.getString("referral", null));
        settings.developerId(prefs.getString("prajin", null));

        sessionGalleryAds = prefs.getLong("miguel",0);
        sessionPromptAds = prefs.getLong("torah",0);
        totalGalleryAds = prefs.getLong("streams",0);
        totalPromptAds = prefs.getLong("emotional",0);
        sessionSets = prefs.getLong("welfare",0);
        sessionSaves = prefs.getLong("coma", 0);
        totalSets = prefs.getLong("warez",0);
        totalSaves = prefs.getLong("thangavel",0);
        launches = prefs.getLong("brad",0);
        rateCount = prefs.getLong("invoice",0);
        singleButtonShows = prefs.getLong("josh",0);

        setContentView(R.layout.mackenzie);
            /*Display button click*/
        mainButton = findViewById(R.id.synthesis);
        nextButton = findViewById(R.id.tips);
        mainButton.setOnClickListener(new MainClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        ImageView img = findViewById(R.id.rate_5star_img);
        final Button closing = findViewById(R.id.closely);
        closing.setVisibility(View.GONE);
        closing.setOnClickListener(new CloseClickListener(this));

        // Only when not rated yet
        if((sessionGalleryAds + sessionPromptAds == 0)&&(rateCount < 1)&&(singleButtonShows < 3)) {
            // The outdated image marks the rate prompt, and MainClickListener repeats the same
            // three-part test, so the image and what the main button does stay in step.
            img.setImageResource(R.drawable.outdated);
            // Collapse to one centred button. One case: no ad id, or galleryAds 0, with sessionSets
            // past minSets and promptMode "RATE". The other: heavy use, e.g. totalSets + totalSaves
            // = 11 with sessionSets + sessionSaves = 2.
            if (((settings.galleryAds() == 0 || settings.adUnitId().equals("")) && sessionSets > settings.minSets() && settings.promptMode().equals("RATE")) ||
                    (totalSets + totalSaves > 10 && sessionSets + sessionSaves > 1)) {
                Button m = findViewById(R.id.tips);
                m.setVisibility(View.GONE);
                Button m2 = findViewById(R.id.synthesis);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m2.getLayoutParams();
                // An addRule value of 0 removes the right alignment, and TRUE centres the
                // remaining button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                m2.setLayoutParams(params);
                // The close button appears only in this single-button layout, where synthesis is
                // the only other button left.
                closing.setVisibility(View.VISIBLE);
                // Increment sign action count
                editor = prefs.edit();
                editor.putLong("josh",prefs.getLong("josh", 0) + 1);
                editor.apply();
                // The field is raised along with the stored value, so the ad check later in this
                // onCreate sees singleButtonShows > 0 on this same launch.
                singleButtonShows = singleButtonShows + 1;
            }
        }else{
            img.setImageResource( R.drawable.spotting);
        }

        TextView txt1 = findViewById(R.id.cheng);
        txt1.setText(prefs.getString("factual",null));
        //Show ads here
        if((!settings.adUnitId().equals(""))&&(settings.promptAds() != 0)) {
            // Loading needs a non-empty ad id and a nonzero promptAds, plus one of three things:
            // mode AD with galleryAds 0 and sessionSets above minSets, any positive galleryAds, or
            // the single-button layout shown before. For example, with an ad id set, promptAds 2
            // and galleryAds 1, an ad loads whatever sessionSets is.
            if ((settings.galleryAds() == 0 && sessionSets > settings.minSets() && settings.promptMode().equals("AD"))||
                    (settings.galleryAds() > 0)||(singleButtonShows > 0)) {

                Interstitials.selectNetwork(settings.adNetwork());
                Interstitials.load(settings.adUnitId(), this);

            }
        }
    }

    @Override
    protected void onDestroy() {
        Interstitials.destroy();  // release loaded ads
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no wait (waitMillis 0), the second resume means the user came back, e.g. after the
        // ad, so the screen closes. The kavi wait screen adds one more pause and resume, so two are
        // allowed then.
        resumes = resumes + 1L;
        if(waitMillis == 0) {
            if(resumes > 1L) finish();
        }else{
            if(resumes > 2L) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaching this activity is passed on unchanged to Interstitials, including
        // the RESULT_OK that kavi sets after its delay.
        Interstitials.onWaitScreenResult(requestCode, resultCode, data);
    }

    class MainClickListener implements View.OnClickListener {
        final dutch activity;

        MainClickListener(dutch activity) {
            this.activity = activity;
        }

        /**
         * The branches run in order: the rate test opens the store page and raises invoice. Next,
         * the developer page opens when referral is publisher, or when it is both and sessionSets
         * + sessionSaves is even (3 + 1 = 4 opens it, 3 + 2 = 5 does not). Otherwise oldies opens.
         * activity.finish() runs after every branch.
         */
        @Override
        public void onClick(View v) {
            // rate sign
            if ((activity.sessionGalleryAds + activity.sessionPromptAds == 0) && (activity.rateCount < 1) &&(activity.singleButtonShows < 3) ) {

                try {
                    // If the store launch throws, the counter lines are skipped, so rateCount is
                    // unchanged and the prompt is offered again next time.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("invoice", activity.prefs.getLong("invoice", 0) + 1);
                    activity.editor.apply();
                    activity.rateCount = activity.rateCount + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else if ((((activity.sessionSets + activity.sessionSaves) % 2 == 0 )&&(activity.settings.referral().toLowerCase().equals("both")))
                    ||(activity.settings.referral().toLowerCase().equals("publisher"))) {
                /*More publisher apps*/
                String url = "https://play.google.com/store/apps/developer?id=" + activity.prefs.getString("prajin", null);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NO_HISTORY keeps the opened page out of the history stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                // Reached when the rate test fails and referral is neither publisher nor both with
                // an even count.
                activity.startActivity(new Intent(activity, oldies.class));
            }
            activity.finish();
        }
    }

    class NextClickListener implements View.OnClickListener {
        final dutch activity;

        NextClickListener(dutch activity) {
            this.activity = activity;
        }

        // next sign
        @Override
        public void onClick(View v) {
            // An ad may show only while the session prompt-ad count torah is below graham, the
            // promptAds setting: graham 2 with torah 1 passes, torah 2 does not. Every failed
            // check finishes the activity, so this button never leaves the screen open without an
            // ad request.
            if(activity.prefs.getLong("graham", 0) > activity.prefs.getLong("torah", 0)) {
                // This is the same gate as the ad load in onCreate, except that galleryAds is read
                // from the expense preference here, not from settings.
                if (((activity.settings.galleryAds() == 0 && activity.sessionSets > activity.settings.minSets() && activity.settings.promptMode().equals("AD"))) ||
                        (activity.prefs.getLong("expense", 0) > 0)||(activity.singleButtonShows > 0)) {

                    // clicksToday gives today's ad click count. Ads stop at 5 clicks a day, and
                    // they never show once the rate button has been pressed.
                    if ((Interstitials.clicksToday(activity)) < 5 && activity.prefs.getLong("invoice", 0) < 1) {

                        // isLoaded is true only after an ad was requested and finished loading.
                        if (Interstitials.isLoaded() && Interstitials.clicksToday(activity) < 5) {

                            // The session and total prompt-ad counters, torah and emotional, are
                            // raised in prefs and in the fields before the ad is requested.
                            activity.editor = activity.prefs.edit();
                            activity.editor.putLong("torah", activity.prefs.getLong("torah", 0) + 1);
                            activity.editor.putLong("emotional", activity.prefs.getLong("emotional", 0) + 1);
                            activity.editor.apply();

                            activity.sessionPromptAds = activity.sessionPromptAds + 1;
                            activity.totalPromptAds = activity.totalPromptAds + 1;
                            // second comma-separated value is the wait before the ad is shown
                            String[] waits = activity.prefs.getString("cheyenne", "").split(",");
                            // Only index 1 is parsed, so "500,2000" gives 2000. waitMillis must be
                            // set before showAfter, because onResume reads it to allow the extra
                            // resume caused by the kavi wait screen.
                            waitMillis = Long.parseLong(waits[1]);
                            // This branch does not finish, so the activity stays open and closes
                            // from onResume when the user comes back.
                            Interstitials.showAfter(waitMillis);
                        } else {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }else{
                    activity.finish();
                }
            }else{
                activity.finish();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        final dutch activity;

        CloseClickListener(dutch activity) {
            this.activity = activity;
        }

        // close sign
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Searches the activities that handle a market details link for packageName and starts the
     * Play Store one directly if present; otherwise opens the web listing. If that fallback throws
     * ActivityNotFoundException, the exception reaches the caller, and MainClickListener catches
     * it.
     */
    public static void openStorePage(Context localcontext, String packageName) {
        Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager localPackageManager = localcontext.getPackageManager();
        boolean findMarket = false;
        Iterator<ResolveInfo> localIterator = localPackageManager.queryIntentActivities(localIntent, 0).iterator();
        while (localIterator.hasNext()) {
            ResolveInfo localResolveInfo = localIterator.next();
            // com.android.vending is the Play Store package; the loop stops at the first matching
            // activity.
            if (localResolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
                ComponentName localComponentName = new ComponentName(localActivityInfo.applicationInfo.packageName, localActivityInfo.name);
                // These flags open the store listing in the store's own task, not inside this
                // app's task.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.setComponent(localComponentName);
                localcontext.startActivity(localIntent);
                findMarket = true;
                break;
            }
        }
        // Reached when no Play Store handler was found, so the listing is opened as an https link
        // instead.
        if (!findMarket) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            localcontext.startActivity(intent);
        }
    }

}
