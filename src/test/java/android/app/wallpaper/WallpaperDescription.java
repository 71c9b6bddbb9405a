package android.app.wallpaper;

/**
 * Stands in for this API-36 platform class: Robolectric 4.18.1's WallpaperManager shadow names it,
 * and the SDK 35 runtime the tests run on lacks it.
 */
public final class WallpaperDescription {
}
