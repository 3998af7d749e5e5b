/*
 * Launches the app's launcher activity under Robolectric with native graphics and lets main-looper
 * work run. It then prints each shown view's id or class name with its text, or notes that it
 * shows an image. Last, it tries to save the window as a PNG. start() drives the run and print()
 * walks the view tree depth-first.
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does, on Robolectric as the device: mvn -q test -Dtest=Start
 * prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the launcher activity; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // the preview is decoded on a background thread and shown on the main looper
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms give background work about a second to post its result, and
            // each idle runs what the main looper has queued so far.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(root);
        try {
            // A zero-sized window makes createBitmap throw IllegalArgumentException, which the
            // catch below prints instead of failing the test.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote target/screen.png");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            System.out.println("no screenshot: " + e);
        }
    }

    private static void print(View view) {
        // isShown is false when any ancestor is hidden, so a hidden view's whole subtree is
        // skipped.
        if (!view.isShown()) return;
        // Views without an id (View.NO_ID is -1) fall back to their class name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view instanceof TextView) {
            System.out.println(name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(name + ": shows an image");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
