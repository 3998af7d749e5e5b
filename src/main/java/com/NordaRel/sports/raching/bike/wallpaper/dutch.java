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

/**
 * Prompt screen with a rate/main button, a next button and a close button. Every decision reads
 * counters from the preferences file named by R.string.wondering, so stored keys and fields must
 * move together.
 */
public class dutch extends Activity {
    
    public Activity activity;
    private InterstitialAd admobAd;

    long bosch;
    long samarendu;
    long mechanic;
    long utopia;
    long partition;
    long rotterdam;
    long mutant;
    long steadily;
    long annotate;
    long raped;
    long raghu;
    String mobile;
    String chandran;
    SharedPreferences hull;
    SharedPreferences.Editor audubon;
    long jignesh;  // counts onResume calls
    long jonas;
    Button absorb;
    Button mags;
    RemoteSettings state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jignesh = 0;
        state = new RemoteSettings();
        // The string keys are read with a null default. "harp" must be stored, since adUnitId() is
        // called without a null check below. "vessels" and "referral" are needed on the paths that
        // call promptMode() and referral().
        hull = getSharedPreferences(getString(R.string.wondering), Context.MODE_PRIVATE);
        state.adNetwork(hull.getString("centro", null));
        state.adUnitId(hull.getString("harp", null));
        state.adPercent(hull.getLong("unexpected",0));
        state.galleryAds(hull.getLong("expense",0));
        state.viewsPerAd(hull.getLong("towns",0));
        state.promptAds(hull.getLong("graham",0));
        state.minSets(hull.getLong("recess",0));
        state.promptMode(hull.getString("vessels", null));
        state.referral(hull.getString("referral", null));
        state.developerId(hull.getString("prajin", null));

        bosch = hull.getLong("miguel",0);
        samarendu = hull.getLong("torah",0);
        mechanic = hull.getLong("streams",0);
        utopia = hull.getLong("emotional",0);
        partition = hull.getLong("welfare",0);
        rotterdam = hull.getLong("coma", 0);
        mutant = hull.getLong("warez",0);
        steadily = hull.getLong("thangavel",0);
        annotate = hull.getLong("brad",0);
        raped = hull.getLong("invoice",0);
        raghu = hull.getLong("josh",0);

        setContentView(R.layout.mackenzie);
            /*Display button click*/
        absorb = (Button) findViewById(R.id.synthesis);
        mags = (Button) findViewById(R.id.tips);
        absorb.setOnClickListener(new MainClickListener(this));
        mags.setOnClickListener(new NextClickListener(this));

        ImageView img = (ImageView) findViewById(R.id.rate_5star_img);
        final Button closing = (Button) findViewById(R.id.closely);
        // Hidden by default. It is shown only on the single-button branch below.
        closing.setVisibility(View.GONE);
        closing.setOnClickListener(new CloseClickListener(this));

        // Only when not rated yet
        if((bosch + samarendu == 0)&&(raped < 1)&&(raghu < 3)) {
            img.setImageResource(R.drawable.outdated);
            // Collapse to one centred button. One case: no ad id, or grab 0, with partition past
            // acanda and promptMode "RATE". The other: heavy use, e.g. mutant + steadily = 11 with
            // partition + rotterdam = 2.
            if (((state.galleryAds() == 0 || state.adUnitId().equals("")) && partition > state.minSets() && state.promptMode().equals("RATE")) ||
                    (mutant + steadily > 10 && partition + rotterdam > 1)) {
                Button m = (Button) findViewById(R.id.tips);
                m.setVisibility(View.GONE);
                Button m2 = (Button) findViewById(R.id.synthesis);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m2.getLayoutParams();
                // An addRule value of 0 removes the right alignment. -1 equals RelativeLayout.TRUE
                // and centres the remaining button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                m2.setLayoutParams(params);
                closing.setVisibility(View.VISIBLE);
                // Increment sign action count
                audubon = hull.edit();
                audubon.putLong("josh",hull.getLong("josh", 0) + 1);
                audubon.apply();
                // The field is kept in step with "josh" so the ad check below sees the new count
                // in this same onCreate.
                raghu = raghu + 1;
            }
        }else{
            img.setImageResource( R.drawable.spotting);
        }

        TextView txt1 = (TextView) findViewById(R.id.cheng);
        txt1.setText(hull.getString("factual",null));
        //Show ads here
        if((!state.adUnitId().equals(""))&&(state.promptAds() != 0)) {
            if ((state.galleryAds() == 0 && partition > state.minSets() && state.promptMode().equals("AD"))||
                    (state.galleryAds() > 0)||(raghu > 0)) {

                Interstitials.selectNetwork(state.adNetwork());
                Interstitials.load(state.adUnitId(), this);

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only a loaded facebook ad is released here.
        Interstitials.destroy();  // release loaded ads
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no wait (jonas 0), the second resume means the user came back, e.g. after the ad,
        // so the screen closes. The kavi wait screen adds one more pause and resume, so two are
        // allowed then.
        jignesh = jignesh + 1L;
        if(jonas == 0) {
            if(jignesh > 1L) finish();
        }else{
            if(jignesh > 2L) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result of the wait screen (request 789) so the interstitial is shown when
        // it ends.
        Interstitials.onWaitScreenResult(requestCode, resultCode, data);
    }

    class MainClickListener implements View.OnClickListener {
        final dutch activity;

        MainClickListener(dutch activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // rate sign
            if ((activity.bosch + activity.samarendu == 0) && (activity.raped < 1) &&(activity.raghu < 3) ) {

                try {
                    // If no activity handles the store link, the exception skips the "invoice"
                    // increment and the screen just closes.
                    firstgov(activity, activity.getPackageName());
                    activity.audubon = activity.hull.edit();
                    activity.audubon.putLong("invoice", activity.hull.getLong("invoice", 0) + 1);
                    activity.audubon.apply();
                    activity.raped = activity.raped + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }

            } else if ((((activity.partition + activity.rotterdam) % 2 == 0 )&&(activity.state.referral().toLowerCase().equals("both")))
                    ||(activity.state.referral().toLowerCase().equals("publisher"))) {
                /*More publisher apps*/
                String url = "https://play.google.com/store/apps/developer?id=" + activity.hull.getString("prajin", null);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                Activity host = activity;
                try {
                    host.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    host.finish();
                }
            } else {
                activity.startActivity(new Intent(activity, oldies.class));
            }
            // Every branch reaches this, so any press of the main button closes the screen.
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
            // "torah" counts next presses that showed an ad, and "graham" caps it. For example,
            // graham 3 with torah 3 closes the screen.
            if(activity.hull.getLong("graham", 0) > activity.hull.getLong("torah", 0)) {
                if (((activity.state.galleryAds() == 0 && activity.partition > activity.state.minSets() && activity.state.promptMode().equals("AD"))) ||
                        (activity.hull.getLong("expense", 0) > 0)||(activity.raghu > 0)) {

                    // clicksToday gives today's ad click count. Ads stop at 5 clicks a day, and
                    // they never show once the rate button has been pressed.
                    if ((Interstitials.clicksToday(activity)) < 5 && activity.hull.getLong("invoice", 0) < 1) {

                        // isLoaded is true only after an ad was requested and finished loading.
                        if (Interstitials.isLoaded() && Interstitials.clicksToday(activity) < 5) {

                            activity.audubon = activity.hull.edit();
                            activity.audubon.putLong("torah", activity.hull.getLong("torah", 0) + 1);
                            activity.audubon.putLong("emotional", activity.hull.getLong("emotional", 0) + 1);
                            activity.audubon.apply();

                            // Kept in step with "torah" and "emotional" just written.
                            activity.samarendu = activity.samarendu + 1;
                            activity.utopia = activity.utopia + 1;
                            // second comma-separated value is the wait before the ad is shown
                            String[] scrap = activity.hull.getString("cheyenne", "").split(",");
                            // "cheyenne" must hold at least two comma-separated values, and the
                            // second must parse as a long. "a,3000" gives a 3000 ms wait, and
                            // "a,0" shows the ad at once.
                            jonas = Long.parseLong(scrap[1]);
                            Interstitials.showAfter(jonas);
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
     * Opens the store page for packageName. It targets the Play Store app ("com.android.vending")
     * directly when that app resolves the market link. Otherwise it opens the web page, and that
     * call throws ActivityNotFoundException to the caller if nothing can handle it.
     */
    public static void firstgov(Context localcontext, String packageName) {
        Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        PackageManager localPackageManager = localcontext.getPackageManager();
        boolean findMarket = false;
        Iterator localIterator = localPackageManager.queryIntentActivities(localIntent, 0).iterator();
        while (localIterator.hasNext()) {
            ResolveInfo localResolveInfo = (ResolveInfo) localIterator.next();
            // The first resolved activity from the Play Store package wins, and the loop stops
            // there.
            if (localResolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
                ComponentName localComponentName = new ComponentName(localActivityInfo.applicationInfo.packageName, localActivityInfo.name);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.setComponent(localComponentName);
                localcontext.startActivity(localIntent);
                findMarket = true;
                break;
            }
        }
        if (!findMarket) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            localcontext.startActivity(intent);
        }
    }

}
