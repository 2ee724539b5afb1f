package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resolves values that the screens look up by resource name.
 */
public final class ResourceIdResolver {

    /**
     * The grid's default span count: the integer resource "default_span_count", or 1 when the app
     * defines none.
     */
    public static int resolve(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("default_span_count", "integer", context.getPackageName());
        return id != 0 ? resources.getInteger(id) : 1;
    }
}
