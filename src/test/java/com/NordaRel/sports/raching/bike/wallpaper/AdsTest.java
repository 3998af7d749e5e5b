/*
 * Runs the gallery (oldies), the prompt (dutch) and the wait screen (kavi) under Robolectric to
 * check the interstitial flow that Interstitials drives. The tests cover loading on create and
 * resume, showing through the wait screen with request code 789, the daily click cap, and remote
 * settings copied from a Firebase node into shared preferences. Results are counted from log lines
 * under the "AdMob" and "FacebookAds" tags. Helpers read Interstitials' private static ad objects
 * by reflection and fire their listeners, standing in for a user's click.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Interstitial ads in the gallery and on the prompt, the wait screen, and the remote settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the activities write to, because its name comes from the same
     * resource R.string.wondering. Edits made here are seen by the next resume or screen.
     */
    final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.wondering), 0);
    /**
     * The remote settings live under "VC" plus that same name; a RemoteSettings written here is
     * what the gallery copies into prefs when it starts.
     */
    final DatabaseReference node = FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.wondering));

    @Before
    public void emptyRemoteNode() {
        // Each test starts with an empty node, so settings stored by one test can't reach the
        // next, and the app's defaults apply unless a test writes its own.
        node.setValue(null);
    }

    ActivityController<oldies> start() {
        // GalleryTest.launch resolves the manifest's launcher intent and runs setup, so each start
        // here goes through onCreate and onResume once.
        return GalleryTest.launch();
    }

    static long logged(String tag, String start) {
        // The match is by prefix, so "interstitial loaded" counts loads for any unit, while adding
        // the unit id counts loads for one unit only.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /** Views six thumbnails, so that the "towns"-th (6) view comes once. */
    static void viewThumbnails(oldies gallery) {
        Gallery thumbnails = gallery.findViewById(R.id.vismay);
        // i % 3 cycles positions 0, 1 and 2 twice, because the adapter holds three wallpapers
        // (GalleryTest checks the count). Each getView counts as one view.
        for (int i = 0; i < 6; i++) thumbnails.getAdapter().getView(i % 3, null, thumbnails);
    }

    static ShadowActivity.IntentForResult waitScreen(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Both checks must hold: 789 is the code showAfter passes and onWaitScreenResult requires,
        // and the target must be kavi.
        assertEquals(789, started.requestCode);
        assertEquals(kavi.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** The user clicks the shown AdMob ad: the network reports that the app was left. */
    static void clickAdMob() {
        // The "listener" field of the ad object is the AdListener set in Interstitials.load.
        // Calling onAdLeftApplication adds one to today's count in the "stefan" preferences, the
        // count that clicksToday reads.
        Object ad = ReflectionHelpers.getStaticField(Interstitials.class, "admobAd");
        ((AdListener) ReflectionHelpers.getField(ad, "listener")).onAdLeftApplication();
    }

    @Test
    public void adLoadsOnStartAndEachResumeWhileItsSettingsAllow() {
        ActivityController<oldies> gallery = start();
        // onCreate and onResume
        assertEquals(2, logged("AdMob", "interstitial loaded: " + app.getString(R.string.troops)));
        gallery.pause().resume();
        // Each further resume loads again, so the count goes from 2 to 3.
        assertEquals(3, logged("AdMob", "interstitial loaded"));
        // An empty "harp" stops the next resume from loading.
        prefs.edit().putString("harp", "").apply();
        gallery.pause().resume();
        // Restoring "harp" while "expense" is 0 still gives no load, as the unchanged count of 3
        // shows.
        prefs.edit().putString("harp", "id").putLong("expense", 0).apply();
        gallery.pause().resume();
        assertEquals(3, logged("AdMob", "interstitial loaded"));
        // With "torah" set to 1, a load happens again even though "expense" is still 0, so the
        // count reaches 4.
        prefs.edit().putLong("torah", 1).apply();
        gallery.pause().resume();
        assertEquals(4, logged("AdMob", "interstitial loaded"));
    }

    @Test
    public void galleryAdShowsThroughWaitScreenUnderItsCaps() {
        ActivityController<oldies> controller = start();
        oldies gallery = controller.get();
        viewThumbnails(gallery);
        // The sixth view starts the wait screen with a 3000 ms wait and counts one in "miguel".
        ShadowActivity.IntentForResult wait = waitScreen(gallery);
        assertEquals(3000, wait.intent.getLongExtra("eagles", 0));
        assertEquals(1, prefs.getLong("miguel", 0));
        // A canceled wait screen shows nothing; only RESULT_OK leads to show().
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, logged("AdMob", "interstitial shown"));
        shadowOf(gallery).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, logged("AdMob", "interstitial shown"));

        // one a visit
        viewThumbnails(gallery);
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
        // no wait: shown at once
        prefs.edit().putString("cheyenne", "0,0").apply();
        // The pause and resume begin a new visit, so the one-ad-a-visit cap no longer blocks the
        // next batch.
        controller.pause().resume();
        viewThumbnails(gallery);
        assertEquals(2, logged("AdMob", "interstitial shown"));
        // "expense" (2) a launch
        controller.pause().resume();
        viewThumbnails(gallery);
        assertEquals(2, logged("AdMob", "interstitial shown"));
        // none once rated
        prefs.edit().putLong("expense", 5).putLong("invoice", 1).apply();
        controller.pause().resume();
        viewThumbnails(gallery);
        assertEquals(2, logged("AdMob", "interstitial shown"));
        prefs.edit().putLong("invoice", 0).apply();
        // No resume comes between: the ad shows as soon as "invoice" is back to 0. The check reads
        // the preference when the thumbnails are viewed, and this visit had not shown an ad yet.
        viewThumbnails(gallery);
        assertEquals(3, logged("AdMob", "interstitial shown"));
    }

    @Test
    public void waitScreenEndsOkAfterItsWaitOrCanceledByBack() {
        // The wait is sent as a long in "eagles", the same extra showAfter puts.
        Intent intent = new Intent(app, kavi.class).putExtra("eagles", 3000L);
        kavi wait = Robolectric.buildActivity(kavi.class, intent).setup().get();
        ViewGroup content = wait.findViewById(android.R.id.content);
        // The message is the first child inside the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", text.getText().toString());
        assertTrue(wait.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 2900 ms the screen is still open; 200 ms more passes the 3000 ms wait, and it
        // finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());

        kavi left = Robolectric.buildActivity(kavi.class, intent).setup().get();
        // Pressing back before the wait ends finishes with RESULT_CANCELED, which
        // onWaitScreenResult ignores.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }

    @Test
    public void promptNextShowsAdAndStaysForTheWaitScreen() {
        oldies gallery = start().get();
        gallery.findViewById(R.id.ratul).performClick();
        Intent promptIntent = shadowOf(gallery).getNextStartedActivity();
        ActivityController<dutch> controller = Robolectric.buildActivity(dutch.class, promptIntent).setup();
        dutch prompt = controller.get();
        // Three loads in all: two from the gallery's create and resume, and one from the prompt.
        assertEquals(3, logged("AdMob", "interstitial loaded"));
        // Next counts one in "torah" and in "emotional", then opens the wait screen.
        prompt.findViewById(R.id.tips).performClick();
        assertEquals(1, prefs.getLong("torah", 0));
        assertEquals(1, prefs.getLong("emotional", 0));
        ShadowActivity.IntentForResult wait = waitScreen(prompt);
        assertEquals(3000, wait.intent.getLongExtra("eagles", 0));
        // The prompt is paused before the result arrives, as it would be while the wait screen
        // covers it.
        controller.pause();
        shadowOf(prompt).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, logged("AdMob", "interstitial shown"));
        // The first resume, on return from the wait screen, keeps the prompt open; the next pause
        // and resume, on return from the ad, closes it.
        controller.resume();
        assertFalse(prompt.isFinishing());
        controller.pause().resume();
        assertTrue(prompt.isFinishing());

        // no wait: shown at once; once rated: none
        prefs.edit().putString("cheyenne", "0,0").apply();
        Robolectric.buildActivity(dutch.class, promptIntent).setup().get().findViewById(R.id.tips).performClick();
        assertEquals(2, logged("AdMob", "interstitial shown"));
        // Once "invoice" is 1, Next only finishes the prompt and shows no ad.
        prefs.edit().putLong("invoice", 1).apply();
        dutch rated = Robolectric.buildActivity(dutch.class, promptIntent).setup().get();
        rated.findViewById(R.id.tips).performClick();
        assertTrue(rated.isFinishing());
        assertEquals(2, logged("AdMob", "interstitial shown"));
    }

    @Test
    public void fiveAdClicksTodayStopAds() {
        ActivityController<oldies> controller = start();
        // Four clicks stay under the cap: the next resume still loads.
        for (int i = 0; i < 4; i++) clickAdMob();
        assertEquals(4, Interstitials.clicksToday(controller.get()));
        controller.pause().resume();
        assertEquals(3, logged("AdMob", "interstitial loaded"));
        // The fifth click reaches the cap: from then on resumes load nothing and thumbnail views
        // show nothing.
        clickAdMob();
        controller.pause().resume();
        viewThumbnails(controller.get());
        assertEquals(3, logged("AdMob", "interstitial loaded"));
        assertEquals(0, logged("AdMob", "interstitial shown"));
    }

    void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing the package lets the app's Play Services check pass; without it the node is
        // never read (see the next test).
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void storedRemoteSettingsReplaceDefaults() {
        installPlayServices();
        RemoteSettings remote = new RemoteSettings();
        // Fields are set by their node key names, since Firebase maps a bean's public fields by
        // name.
        remote.buildings = "facebook";
        remote.flags = "placement";
        remote.islam = 100;
        remote.grab = 4;
        remote.niue = 9;
        remote.redhead = 5;
        remote.acanda = 1;
        remote.chamanlal = "RATE";
        remote.collision = "publisher";
        remote.slayer = "dev";
        remote.gemini = "0,0";
        node.setValue(remote);

        ActivityController<oldies> controller = start();
        // The copied keys: buildings to "centro", grab to "expense", niue to "towns", redhead to
        // "graham" and slayer to "prajin".
        assertEquals("facebook", prefs.getString("centro", null));
        assertEquals(4, prefs.getLong("expense", 0));
        assertEquals(9, prefs.getLong("towns", 0));
        assertEquals(5, prefs.getLong("graham", 0));
        assertEquals("dev", prefs.getString("prajin", null));
        // onDataChange and onResume
        assertEquals(2, logged("FacebookAds", "interstitial loaded: placement"));
        // a click on the Facebook ad counts too, and the ad is released with the gallery
        ((InterstitialAdListener) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(Interstitials.class, "facebookAd"), "listener")).onAdClicked(null);
        assertEquals(1, Interstitials.clicksToday(controller.get()));
        assertTrue(Interstitials.isLoaded());
        controller.pause().stop().destroy();
        // destroy reaches facebookAd.destroy, after which isLoaded reports false.
        assertFalse(Interstitials.isLoaded());

        // the launch's roll is over a percentage of 0
        remote.islam = 0;
        node.setValue(remote);
        start();
        // With a percentage of 0, "expense" and "graham" are stored as 0, and this launch makes no
        // further Facebook load, so the count stays at 2.
        assertEquals(0, prefs.getLong("expense", 0));
        assertEquals(0, prefs.getLong("graham", 0));
        assertEquals(2, logged("FacebookAds", "interstitial loaded"));
    }

    @Test
    public void remoteSettingsNeedPlayServicesAndEmptyNodeGetsDefaults() {
        start();
        // Without Play Services the toast "vodafone" appears and the node stays empty.
        assertEquals("vodafone", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
        installPlayServices();
        start();
        // With Play Services, an empty node is filled with the defaults, such as R.string.troops
        // as the unit id and R.string.chin as the waits.
        assertEquals(app.getString(R.string.troops), stored().flags);
        assertEquals(app.getString(R.string.chin), stored().gemini);
    }

    RemoteSettings stored() {
        // A one-element array lets the anonymous listener hand out its value. stored() returns
        // whatever was put there before addListenerForSingleValueEvent returned, and getValue
        // gives null for an empty node.
        RemoteSettings[] stored = new RemoteSettings[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(RemoteSettings.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return stored[0];
    }
}
