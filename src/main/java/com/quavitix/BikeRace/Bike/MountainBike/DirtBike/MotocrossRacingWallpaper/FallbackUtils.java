package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * What setting a wallpaper does where the system "set as" chooser is not used or finds no app.
 * This build forces no chooser and names no fallback, so the photo is written directly.
 */
public final class FallbackUtils {

    public static boolean useChooser() {
        return false;
    }

    public static boolean hasFallback() {
        return false;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    public static void runFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
