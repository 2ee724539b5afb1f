package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

/**
 * Told which grid position was tapped.
 */
public interface PhotoClickListener {
    void onPhotoClick(int position);
}
