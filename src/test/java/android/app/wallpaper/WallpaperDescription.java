package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's wallpaper shadow names in its methods: without it on
 * the test class path, WallpaperManager can't load on SDK 35. Nothing uses it.
 */
public final class WallpaperDescription {
}
