package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this app: each event is only logged.
 */
public final class Analytics {

    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
