package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not part of this app: it shows no ad, so the container
 * takes no room.
 */
public final class AdLoader {

    public static void load(Activity activity, LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
