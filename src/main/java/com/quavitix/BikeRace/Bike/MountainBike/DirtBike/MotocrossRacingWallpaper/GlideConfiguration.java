package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    @Override
    public final void a(f_2 builder) {
        // Decodes as ARGB_8888, giving full colour and alpha at higher memory cost.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
