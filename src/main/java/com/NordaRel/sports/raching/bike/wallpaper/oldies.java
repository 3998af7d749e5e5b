/*
 * An Activity that shows a Gallery of wallpaper thumbnails, decodes the selected full image in the
 * background into a preview, and lets the user set it as the wallpaper, save it to Downloads, or
 * share it through a FileProvider. On create it seeds SharedPreferences from string resources,
 * then reads a Firebase node once to overwrite those values, or writes the local defaults to that
 * node when it is empty. Preference counters gate the Interstitials calls, and the adapter calls
 * chargeView after every "towns" thumbnail views. A storage-permission request records
 * pendingAction so that onRequestPermissionsResult can resume the save (1) or the share (2).
 */
package com.NordaRel.sports.raching.bike.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as both the Gallery selection listener, which starts the preview load, and the click
 * listener for the three buttons wired in onCreate.
 */
public class oldies extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Full-size drawable ids from R.array.bryan, indexed by gallery position; names that don't
     * resolve are dropped, so later entries move up one position.
     */
    private ArrayList<Integer> imageIds;
    /**
     * Thumbnail ids from R.array.daly; their count sets the number of gallery items.
     */
    private ArrayList<Integer> thumbIds;
    private Gallery gallery;
    private ImageView preview;
    /**
     * Decode task still in flight; cleared on a successful post, and cancelled when a new item is
     * selected or the activity is destroyed.
     */
    private WallpaperLoader loader;
    /**
     * Bitmap currently in the preview, kept so that it can be recycled when the next one replaces
     * it.
     */
    private Bitmap currentBitmap;
    /**
     * Action waiting on the permission result: 1 saves, 2 shares.
     */
    int pendingAction;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    RemoteSettings config;
    FirebaseDatabase database;
    /**
     * Drawn once per onCreate and reused in the Firebase callback, so the local and remote
     * settings are judged against the same roll.
     */
    long roll;
    /**
     * chargedThisVisit is set by chargeView and reset in onResume; while it is true,
     * onItemSelected starts no new preview load.
     */
    boolean paused, chargedThisVisit;
    /**
     * fileName is written by saveWallpaper and read by onWallpaperSaved to build the message text.
     */
    String fileName, label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setAdapter, because the adapter's getCount reads thumbIds as soon as the
        // Gallery lays out.
        initLists();
        setContentView(R.layout.perceive);

        gallery = findViewById(R.id.vismay);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks arrive only once a fling settles, so a fast scroll doesn't start a
        // decode for each item it passes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.ratul).setOnClickListener(this);
        findViewById(R.id.jackpot).setOnClickListener(this);
        findViewById(R.id.weighing).setOnClickListener(this);

        preview = findViewById(R.id.himaghna);

        viewCount = 0;
        prefs = getSharedPreferences(getString(R.string.wondering), Context.MODE_PRIVATE);

        config = new RemoteSettings();

        config.buildings = getString(R.string.performs);
        config.flags = getString(R.string.troops);
        // Long.parseLong throws NumberFormatException if these resources are not plain integers,
        // and this happens outside the try below, so onCreate fails.
        config.islam = Long.parseLong(getString(R.string.mohal));
        config.grab = Long.parseLong(getString(R.string.through));
        config.niue = Long.parseLong(getString(R.string.palace));
        config.redhead = Long.parseLong(getString(R.string.rajam));
        config.acanda = Long.parseLong(getString(R.string.counselors));
        config.chamanlal = getString(R.string.wheaton);
        config.collision = getString(R.string.typing);
        config.slayer = getString(R.string.signaling);
        config.gemini = getString(R.string.chin);
        editor = prefs.edit();
        // Stores "brad" plus one under "blanco", then zeroes the per-session counters "miguel",
        // "torah", "welfare", "coma" and "josh" on every create.
        editor.putLong("blanco", prefs.getLong("brad", 0) + 1);
        editor.putLong("miguel", 0);
        editor.putLong("torah", 0);
        editor.putLong("welfare", 0);
        editor.putLong("coma", 0);
        editor.putLong("josh", 0);
        editor.putString("centro", config.buildings);
        editor.putString("harp", config.flags);
        editor.putLong("unexpected", config.islam);
        editor.putLong("expense", config.grab);
        editor.putLong("towns", config.niue);
        editor.putLong("graham", config.redhead);
        editor.putLong("recess", config.acanda);
        editor.putString("vessels", config.chamanlal);
        editor.putString("referral", config.collision);
        editor.putString("prajin", config.slayer);
        editor.putString("cheyenne", config.gemini);
        Interstitials.resetLoadRequests();
        // roll 1..100; above the configured percentage "expense" is switched off
        roll = new Random().nextInt(100) + 1;
        // Example: with "mohal" = 70, a roll of 85 sets "expense" to 0, so chargeView's test
        // "miguel" < "expense" (0 < 0) fails unless "torah" is non-zero; a roll of 40 keeps the
        // configured value.
        if (roll > config.islam) {
            editor.putLong("expense", 0);
        }
        editor.apply();

        // "harp" was just written from a resource, so getString can't return null here; since
        // "torah" was just reset to zero, the test effectively needs a non-zero "expense".
        if (Interstitials.clicksToday(oldies.this) < 5 && !prefs.getString("harp", null).equals("") && (prefs.getLong("expense", 0) != 0 || prefs.getLong("torah", 0) != 0)) {
            Interstitials.selectNetwork(prefs.getString("centro", null));
            Interstitials.load(prefs.getString("harp", null), oldies.this);
        }
        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                // The node key is "VC" followed by the same resource string that names the
                // preferences file.
                final DatabaseReference myRef = database.getReference("VC" + getString(R.string.wondering));
                // A single-value listener reads the node once and then detaches, so later edits to
                // the node are not seen by this session.
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // Null when the node doesn't exist yet, which sends control to the branch
                        // that writes the defaults.
                        RemoteSettings configuration = dataSnapshot.getValue(RemoteSettings.class);
                        if (configuration != null) {
                            editor = prefs.edit();
                            // Sets "brad" from "openCount" plus one, and zeroes "miguel" and
                            // "torah"; unlike the local seeding, the other session counters are
                            // left alone.
                            editor.putLong("brad", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("miguel", 0);
                            editor.putLong("torah", 0);
                            editor.putString("centro", configuration.buildings);
                            editor.putString("harp", configuration.flags);
                            editor.putLong("unexpected", configuration.islam);
                            editor.putLong("expense", configuration.grab);
                            editor.putLong("towns", configuration.niue);
                            editor.putLong("graham", configuration.redhead);
                            editor.putLong("recess", configuration.acanda);
                            editor.putString("vessels", configuration.chamanlal);
                            editor.putString("referral", configuration.collision);
                            editor.putString("prajin", configuration.slayer);
                            editor.putString("cheyenne", configuration.gemini);
                            // Same roll as in onCreate; this branch also zeroes "graham", which
                            // the local branch does not.
                            if (roll > configuration.islam) {
                                editor.putLong("expense", 0);
                                editor.putLong("graham", 0);
                            }
                            editor.apply();

                            // Unlike the gates in onCreate and onResume, this one ignores "torah"
                            // and requires a non-zero "expense".
                            if (Interstitials.clicksToday(oldies.this) < 5 && !prefs.getString("harp", null).equals("") && prefs.getLong("expense", 0) != 0) {
                                Interstitials.selectNetwork(prefs.getString("centro", null));
                                Interstitials.load(prefs.getString("harp", null), oldies.this);
                            }
                        } else {
                            // no remote configuration yet: publish the local defaults
                            myRef.setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Runs when the read is refused or fails; the local defaults already in
                        // preferences stay in effect.
                        Toast.makeText(oldies.this, "throttle", Toast.LENGTH_LONG).show();
                    }
                });
            } else
                Toast.makeText(this, "vodafone", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            // Catches failures while setting up the database, for example from getInstance, and
            // reports them only through a toast.
            Toast.makeText(this, "devesh", Toast.LENGTH_LONG).show();
        }
    }

    private void requestStoragePermission() {
        // The result comes back in onRequestPermissionsResult, which reads only grantResults[0],
        // the first WRITE_EXTERNAL_STORAGE entry here.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    public boolean hasStoragePermission() {
        // Checks write access only; read access is not checked separately.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Streams the raw resource into Activity.setWallpaper; on success it sets RESULT_OK and calls
     * onWallpaperSet, and an IOException is only logged, so nothing else happens.
     */
    private void applyWallpaper(int position) {
        try {
            InputStream stream = getResources().openRawResource(
                    imageIds.get(position));
            setWallpaper(stream);
            stream.close();

            setResult(RESULT_OK);
            onWallpaperSet();

        } catch (IOException e) {
            Log.e("sohan System", "comp to set wallpaper: " + e);
        }
    }

    private void initLists() {

        // The capacity of 24 is only an initial size; the lists grow to match the arrays.
        final Resources resources = getResources();
        final String packageName = getApplication().getPackageName();

        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);

        loadDrawableIds(resources, packageName, R.array.bryan, R.array.daly);
    }


    /**
     * getIdentifier returns 0 for unknown names, and those are skipped. Example: walls
     * ["a","x","c"] with "x" missing gives [id(a), id(c)], so position 1 shows "c".
     */
    private void loadDrawableIds(Resources resources, String packageName, int wallsId, int thumbsId) {

        final String[] walls = resources.getStringArray(wallsId);
        final String[] thumbs = resources.getStringArray(thumbsId);

        int n = walls.length;
        for (int i = 0; i < n; i++) {
            int imageResId = resources.getIdentifier(walls[i], "drawable", packageName);
            if (imageResId != 0) imageIds.add(imageResId);
        }

        n = thumbs.length;
        for (int i = 0; i < n; i++) {
            int thumbResId = resources.getIdentifier(thumbs[i], "drawable", packageName);
            if (thumbResId != 0) thumbIds.add(thumbResId);
        }
    }

    public void onWallpaperSet() {
        // Stores the message under "factual" and increments "welfare", which onCreate resets, and
        // "warez", which is never reset in this class, before starting dutch.
        editor = prefs.edit();
        editor.putString("factual", "Your wallpaper is set successfully.");
        editor.putLong("welfare", prefs.getLong("welfare", 0) + 1);
        editor.putLong("warez", prefs.getLong("warez", 0) + 1);
        editor.apply();
        Intent intent = new Intent(this, dutch.class);
        this.startActivity(intent);
    }


    public void onWallpaperSaved() {
        editor = prefs.edit();
        // The message path is built from the same resource string and fileName that saveWallpaper
        // used for the file it wrote.
        editor.putString("factual", "Your wallpaper is downloaded as Download/" + getString(R.string.wake) + "_" + fileName + ".jpg");
        // "coma" is a per-session count (reset in onCreate), while "thangavel" keeps accumulating.
        editor.putLong("coma", prefs.getLong("coma", 0) + 1);
        editor.putLong("thangavel", prefs.getLong("thangavel", 0) + 1);
        editor.apply();
        Intent intent = new Intent(this, dutch.class);
        this.startActivity(intent);

    }

    @Override
    public void onClick(View v) {

        // Setting the wallpaper needs no storage permission; saving and sharing request it at
        // runtime only on API 23 and later, because earlier versions grant it at install.
        switch (v.getId()) {
            case R.id.ratul:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.jackpot:
                if (Build.VERSION.SDK_INT>=23) {
                    if (hasStoragePermission()) {
                        if (saveWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }else{
                    if (saveWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
                }

                break;
            case R.id.weighing:
                if (Build.VERSION.SDK_INT>=23){
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }else{
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full image and re-encodes it as PNG (the quality argument is ignored for PNG)
     * into cache/images/image.png, overwriting the previous share, then offers it through a
     * chooser.
     */
    private void shareWallpaper(int position) {
        Bitmap bmp = null;
        InputStream stream =
                getResources().openRawResource(imageIds.get(position));
        bmp = BitmapFactory.decodeStream(stream);

        try {
            stream.close();
            File file =  new File(this.getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream stream1 = new FileOutputStream(file + "/" + "image.png");
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            stream1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //---Share File---
        File imagePath = new File(this.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // FileProvider throws IllegalArgumentException unless this authority is declared with a
        // path covering the cache "images" folder.
        Uri contentUri = FileProvider.getUriForFile(this, "com.NordaRel.sports.raching.bike.wallpaper", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The resolver's type for a FileProvider URI comes from the file extension, so ".png"
            // gives image/png here.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

    @Override
    protected void onDestroy() {

        // The task is cancelled with AsyncTask.cancel(true) rather than the task's own cancel(),
        // so a decode in progress is not asked to stop through its options.
        Interstitials.destroy();


        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {

            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!chargedThisVisit){
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    /**
     * Counts adapter getView calls since the last chargeView attempt; package-private so that the
     * inner adapter can update and reset it.
     */
    int viewCount = 0;

    @Override
    protected void onResume() {
        // Runs again when the user returns from another activity, so the charge flag is cleared
        // and the same load gate as in onCreate is checked again.
        super.onResume();

        paused = false;
        chargedThisVisit = false;


        if (Interstitials.clicksToday(oldies.this) < 5 && !prefs.getString("harp", null).equals("") && (prefs.getLong("expense", 0) != 0 || prefs.getLong("torah", 0) != 0)) {
            Interstitials.selectNetwork(prefs.getString("centro", null));
            Interstitials.load(prefs.getString("harp", null), oldies.this);
        }
    }

    private void chargeView() {


        // "miguel" counts charges since onCreate reset it, and "expense" caps that count. A
        // non-zero "torah" skips the cap, while the rating count "invoice" must still be below 1.
        if ((prefs.getLong("miguel", 0) < prefs.getLong("expense", 0) || prefs.getLong("torah", 0) != 0) && prefs.getLong("invoice", 0) < 1 && Interstitials.isLoaded() && Interstitials.clicksToday(oldies.this) < 5
                && !chargedThisVisit) {
            // Passes only the first comma-separated number of "cheyenne", for example 3 from
            // "3,5"; an empty or non-numeric value makes parseLong throw.
            Interstitials.showAfter(Long.parseLong(prefs.getString("cheyenne", "").split(",")[0]));
            editor = prefs.edit();
            editor.putLong("miguel", prefs.getLong("miguel", 0) + 1);
            // Sets "vain" from "streams" plus one, not from its own previous value.
            editor.putLong("vain", prefs.getLong("streams", 0) + 1);
            editor.apply();
            // Limits this method to one charge per visit, and also stops onItemSelected from
            // starting new preview loads.
            chargedThisVisit = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Item and id are both the position; the views show thumbnails from thumbIds.
     */
    private class ImageAdapter extends BaseAdapter {
        oldies activity;
        private LayoutInflater inflater;

        ImageAdapter(oldies context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {

            return thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // This is the same field as activity.viewCount; with "towns" = 10, every tenth getView
            // call tries chargeView and restarts the count. With "towns" = 0 the count starts at 1
            // and never matches.
            viewCount++;
            if (activity.viewCount == prefs.getLong("towns", 0)) {
                activity.chargeView();
                activity.viewCount = 0;
            }

            ImageView image;
            // Reuses a recycled view when the Gallery supplies one, and inflates only otherwise.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(
                        R.layout.newsfeed, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = thumbIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // getDrawable is null when the resource couldn't be loaded; that case is only logged
            // and the empty view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("sohan System", String.format(
                        "foods decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }

            return image;
        }
    }

    /**
     * Decodes one full-size wallpaper as ARGB_8888 off the UI thread, then on the UI thread swaps
     * it into the activity's preview.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options; oldies activity;

        WallpaperLoader(oldies a) {
            activity = a;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets options.mCancel and makes a decode in progress return early,
         * which a plain AsyncTask cancel can't do.
         */
        void cancel() {
            // we also want to cancel BitmapFactory.decodeResource() if it's running
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(), imageIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // A bitmap that finished after cancellation was requested is recycled instead of
            // shown.
            if (!isCancelled() && !options.mCancel) {
                // show the preview, releasing the previous bitmap
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }
                ImageView view = activity.preview;
                view.setImageBitmap(b);
                activity.currentBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();

                // Clears the field so that the next selection doesn't try to cancel a task that
                // has already finished.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }
    }

    /**
     * Writes the drawable's raw bytes, not re-encoded, to Download/<wake>_<name>.jpg, with the
     * name taken from R.array.bryan at this position; returns false only when the copy throws
     * IOException.
     */
    private boolean saveWallpaper(int position) {
        Bitmap bmp = null;
        InputStream stream = getResources().openRawResource(imageIds.get(position));
        bmp = BitmapFactory.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
            int resImage;

            fileName = getResources().getStringArray(R.array.bryan)[position];

            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.wake);
            String pathToSdCard = root + "_" + fileName + ".jpg";
            File localFile = new File(pathToSdCard);
            // Resolves the drawable again by name; getIdentifier returns 0 if the name is unknown,
            // and openRawResource then throws.
            resImage = getResources().getIdentifier(fileName, "drawable", getPackageName());
            stream = getResources().openRawResource(resImage);

            try {
                copyToFile(stream, localFile);
                return true;
            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            }
    }

    /**
     * Creates missing parent folders and copies in 1 KB chunks; try-with-resources closes both
     * streams even on error, and FileOutputStream truncates an existing file, so saving twice
     * overwrites.
     */
    public void copyToFile(InputStream inputStream, File destinationFile) throws IOException {
        destinationFile.getParentFile().mkdirs();
        destinationFile.createNewFile();

        try (inputStream; FileOutputStream fos = new FileOutputStream(destinationFile)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        }

        // Register the new file with the media store so that it is
        // immediately available to the user.
        insertIntoGallery(destinationFile);
    }


    private void insertIntoGallery(File photoFile) {
        // The media store takes no file path from an app since Android 10: its scanner registers it.
        MediaScannerConnection.scanFile(this, new String[]{photoFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }

    /**
     * Returns true when the path already exists, even as a regular file, or when mkdirs creates
     * it; it returns false only when creation fails.
     */
    public static boolean ensureDirectory(String path) {

        File sdcardTempDir = new File(path);

        if (!sdcardTempDir.exists()) {
            if (!sdcardTempDir.mkdirs()) {
                Log.e("funky :: ", "baptism creating Image folder");
                return false;
            }

        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards every activity result to Interstitials; the result is not used here.
        Interstitials.onWaitScreenResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {

        // Acts on the item selected when permission is granted, not on the one selected at the
        // original tap; a denial does nothing.
        if ((grantResults.length > 0) && (grantResults[0]) == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaper(gallery.getSelectedItemPosition())) onWallpaperSaved();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Any status other than SUCCESS, such as an update being required, counts as unavailable,
        // and onCreate then skips Firebase.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

}
