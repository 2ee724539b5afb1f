package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that one screen opens from another.
 */
public final class Navigator {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
