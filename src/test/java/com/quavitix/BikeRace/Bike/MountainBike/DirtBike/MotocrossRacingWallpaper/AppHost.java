package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * The host's part: starts the manifest's launcher activity as a launcher does, and lets the main
 * thread run the work that background threads hand to it.
 */
final class AppHost {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Long-presses the grid cell at the position and, when the item index is not negative, picks
     * that item of the context menu that shows; returns the menu.
     */
    static AlertDialog longPress(Activity activity, int position, int item) {
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        if (item >= 0) {
            menu.getListView().performItemClick(null, item, 0);
        }
        return menu;
    }

    /** Opens the asset of the photo at the position, as the gallery names it. */
    static InputStream openPhoto(Context context, int position) throws IOException {
        String file = context.getResources().getStringArray(R.array.Gallery126668_photo_files)[position];
        return context.getAssets().open("Gallery126668/gallery_0/" + file);
    }

    /** Whether every cell of the grid shows its thumbnail. */
    static boolean thumbnailsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Idles the main looper, in a bounded loop, until the condition holds; returns whether it did. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
