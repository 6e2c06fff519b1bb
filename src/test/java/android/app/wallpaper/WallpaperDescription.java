package android.app.wallpaper;

/** Named by Robolectric 4.18.1's WallpaperManager shadow but missing from SDK 35. */
public final class WallpaperDescription {
}
