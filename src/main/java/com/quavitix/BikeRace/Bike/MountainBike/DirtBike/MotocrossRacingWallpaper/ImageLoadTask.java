/*
 * Decodes one asset image in two passes on whatever thread runs it; ImageLoader.loadDrawable runs
 * it on its single-thread executor. The first pass reads only the bounds. The second decodes at a
 * power-of-two sample size taken from the view's layout width. The drawable then goes into
 * ImageLoader's shared cache under the file name and on to the main thread, which sets it only
 * while the view's tag still equals the file.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset image off the main thread at about its view's size, caches it, and shows it
 * only if the view's tag still names that file.
 */
public class ImageLoadTask implements Runnable {
    private final ImageView view;
    private final String file;
    private final int size;

    public ImageLoadTask(ImageView view, String file) {
        this.view = view;
        this.file = file;
        // Read at construction: null layout params, or a negative MATCH_PARENT or WRAP_CONTENT
        // width, leave size at zero or below, which turns subsampling off.
        this.size = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
    }

    @Override
    public void run() {
        Resources resources = view.getResources();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(resources, options);
            // Example: size 200 and a 1000x800 image give 800/2=400 and 800/4=200, both at least
            // 200, then 800/8=100 stops the loop, so inSampleSize is 4 and the result is 250x200.
            options.inSampleSize = 1;
            // Halves the size while both sides stay at least the view's size.
            while (size > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(resources, options);
            // Undecodable data yields null, and then nothing is cached or shown.
            if (bitmap == null) {
                return;
            }
            final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // Cached before the tag check, so the file can come from memory later even when this
            // view has moved on.
            ImageLoader.getInstance(view.getContext()).cache.put(file, drawable);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (file.equals(view.getTag())) {
                        view.setImageDrawable(drawable);
                    }
                }
            });
        } catch (IOException e) {
            Log.w("ImageLoadTask", "cannot read " + file, e);
        }
    }

    /**
     * Opens the asset anew for each pass, since a pass consumes the stream.
     */
    private Bitmap decode(Resources resources, BitmapFactory.Options options) throws IOException {
        InputStream in = resources.getAssets().open(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
