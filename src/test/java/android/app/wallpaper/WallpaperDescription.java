package android.app.wallpaper;

/**
 * For the host only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 type, which the
 * SDK 35 android-all lacks, so WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
