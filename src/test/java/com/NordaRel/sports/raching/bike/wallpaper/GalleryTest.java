/*
 * Checks the gallery activity's wallpaper jobs under Robolectric with native graphics. These are
 * filling the Gallery, previewing the picked wallpaper, setting it through WallpaperManager,
 * saving it to Downloads and sharing it through a content URI, the last two after a storage
 * permission request. AsyncTask work is held in a list, so each test decides when, and in what
 * order, image loads finish. Wallpapers are told apart by their top-left pixel. launch is also
 * used by AdsTest and PromptTest.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The gallery's jobs: select, set, save and share a wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The top-left colours of the wallpapers at positions 0, 1 and 2, as the preview, set and
     * share checks show.
     */
    static final int RED = Color.rgb(200, 40, 40), GREEN = Color.rgb(40, 160, 60), BLUE = Color.rgb(40, 70, 200);
    /**
     * Three entries, matched by the three results that answerStorage passes back.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tasks queued by AsyncTask during a test; nothing in it runs until a test runs it.
     */
    final List<Runnable> background = new ArrayList<>();
    oldies gallery;
    SharedPreferences prefs;

    /** Starts the launcher activity that the manifest names, as a launcher does. */
    static ActivityController<oldies> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher entry from the manifest; the assertion
        // confirms that entry is oldies.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(oldies.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(oldies.class, launch).setup();
    }

    /** Launches the gallery with background work held back. */
    @Before
    public void start() {
        // Must be set before launch, so the first preview load is queued rather than run at once.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        gallery = launch().get();
        // Runs the first load, so every test begins with the RED preview shown.
        runBackground();
        prefs = app.getSharedPreferences(app.getString(R.string.wondering), 0);
    }

    void runBackground() {
        while (!background.isEmpty()) background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pick(int position) {
        ((Gallery) gallery.findViewById(R.id.vismay)).setSelection(position);
        // Idling delivers the selection callback, which queues that position's load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers the storage permission request (101), as Android hands it back. */
    void answerStorage(int result) {
        // 101 is the request code the gallery uses for storage.
        assertEquals(101, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // The grant is made before the callback, so permission checks made by the gallery inside
        // it see the permission as granted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(101, STORAGE, new int[]{result, result, result});
    }

    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void launchFillsGalleryFromArraysAndPreviewsFirstWallpaper() {
        assertEquals(3, ((Gallery) gallery.findViewById(R.id.vismay)).getAdapter().getCount());
        // The first wallpaper is previewed without any pick.
        assertEquals(RED, colour((ImageView) gallery.findViewById(R.id.himaghna)));
    }

    @Test
    public void newPickCancelsEarlierLoadAndOnlyLastShows() {
        pick(1);
        pick(2);
        // the earlier load finishes last
        while (!background.isEmpty()) background.remove(background.size() - 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BLUE, colour((ImageView) gallery.findViewById(R.id.himaghna)));
    }

    @Test
    public void setWallpaperOpensPromptWithMessage() {
        pick(1);
        runBackground();
        gallery.findViewById(R.id.ratul).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // GREEN as the system wallpaper confirms that the picked wallpaper, not the first, was
        // set.
        assertEquals(GREEN, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // Setting counts one in "welfare" and one in "warez".
        assertEquals(1, prefs.getLong("welfare", 0));
        assertEquals(1, prefs.getLong("warez", 0));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(dutch.class.getName(), next.getComponent().getClassName());
        dutch prompt = Robolectric.buildActivity(dutch.class, next).setup().get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) prompt.findViewById(R.id.cheng)).getText().toString());
    }

    @Test
    public void saveAsksPermissionThenCopiesWallpaperToDownloads() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bikes_w01.jpg");
        gallery.findViewById(R.id.jackpot).performClick();
        // A denied permission writes nothing; the only started activity is the permission request
        // itself.
        answerStorage(PackageManager.PERMISSION_DENIED);
        assertFalse(file.exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        answerStorage(PackageManager.PERMISSION_GRANTED);
        byte[] wallpaper = gallery.getResources().openRawResource(R.drawable.w01).readAllBytes();
        // The file is a byte-for-byte copy of the raw resource w01, not a re-encoded bitmap.
        assertArrayEquals(wallpaper, Files.readAllBytes(file.toPath()));
        assertEquals(Set.of(file.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        // A save counts one in "coma" and in "thangavel", and stores the message the prompt shows.
        assertEquals(1, prefs.getLong("coma", 0));
        assertEquals(1, prefs.getLong("thangavel", 0));
        assertEquals("Your wallpaper is downloaded as Download/bikes_w01.jpg", prefs.getString("factual", null));
        assertEquals(dutch.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // a second save replaces the file
        gallery.findViewById(R.id.jackpot).performClick();
        assertArrayEquals(wallpaper, Files.readAllBytes(file.toPath()));
        assertEquals(2, prefs.getLong("thangavel", 0));
        assertEquals(dutch.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // a copy that fails is not reported as a download
        assertTrue(file.delete() && file.mkdir());
        gallery.findViewById(R.id.jackpot).performClick();
        assertEquals(2, prefs.getLong("thangavel", 0));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void shareAsksPermissionThenSendsWallpaperThroughFileProvider() throws Exception {
        pick(2);
        gallery.findViewById(R.id.weighing).performClick();
        answerStorage(PackageManager.PERMISSION_GRANTED);

        File file = new File(app.getCacheDir(), "images/image.png");
        // The shared image is written as a PNG to images/image.png in the cache directory, from
        // the picked (BLUE) wallpaper.
        assertEquals(BLUE, BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the package name, and its path is the file's path under the cache
        // directory.
        assertEquals("content://com.NordaRel.sports.raching.bike.wallpaper/images/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
