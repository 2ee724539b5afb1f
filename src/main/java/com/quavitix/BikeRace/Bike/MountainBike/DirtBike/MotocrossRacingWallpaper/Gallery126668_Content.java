package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Detail screen of the photo index: the photo at the "index_position" extra, full size, loaded
 * with Glide.
 */
public class Gallery126668_Content extends AndromoActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery126668_photo_files);
        Glide.with(this)
                .load("file:///android_asset/Gallery126668/gallery_0/" + photoFiles[getIntent().getIntExtra("index_position", 0)])
                .into((ImageView) findViewById(R.id.photo));
    }
}
