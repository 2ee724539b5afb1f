package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One per app: a memory cache of decoded thumbnails, and the thread that decodes the missing ones.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    /**
     * Up to an eighth of the heap, counted in kilobytes.
     */
    final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8192)) {
                @Override
                protected int sizeOf(String file, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount() / 1024;
                }
            };
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the file, or null after starting the task that loads it.
     */
    public BitmapDrawable loadDrawable(String file, ImageLoadTask task) {
        BitmapDrawable cached = cache.get(file);
        if (cached == null) {
            executor.execute(task);
        }
        return cached;
    }
}
