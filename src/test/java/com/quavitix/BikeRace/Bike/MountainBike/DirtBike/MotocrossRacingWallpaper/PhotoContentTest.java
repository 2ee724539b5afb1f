/*
 * Follows a tap from the gallery grid to the detail screen. tapAndShow checks the started intent's
 * target and index_position, builds Gallery126668_Content from it and waits for Glide to fill the
 * photo view. The tests then match a pixel against the decoded asset, press up back to the
 * gallery, and check the bitmap format. Native graphics mode gives decoded bitmaps real pixels.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoContentTest {
    private Gallery126668_Content content;

    /** Taps the thumbnail at the position on the launched gallery; returns the photo the detail screen shows. */
    private Bitmap tapAndShow(int position) throws Exception {
        Gallery126668 gallery = AppHost.launch();
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery126668_Content.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail rather than pass as position 0.
        assertEquals(position, started.getIntExtra("index_position", -1));
        content = Robolectric.buildActivity(Gallery126668_Content.class, started).setup().get();
        final ImageView photo = content.findViewById(R.id.photo);
        // Glide loads off the main thread and delivers through the main looper, so the looper is
        // idled until a drawable appears.
        assertTrue("photo loaded", AppHost.idleUntil(() -> photo.getDrawable() != null));
        Drawable shown = photo.getDrawable();
        // A cross-fade wraps the image in a TransitionDrawable whose second layer is the loaded
        // photo; unwrapping handles both cases.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return ((GlideBitmapDrawable) shown).getBitmap();
    }

    @Test
    public void tappedThumbnailOpensThatPhotoAndUpReturnsToGallery() throws Exception {
        Bitmap shown = tapAndShow(1);
        Bitmap asset = BitmapFactory.decodeStream(AppHost.openPhoto(content, 1));
        // One pixel near the corner must equal the asset's, tying the shown photo to position 1's
        // file.
        assertEquals(asset.getPixel(4, 4), shown.getPixel(4, 4));

        // Up goes through AndromoActivity.onOptionsItemSelected: findParent's class is started
        // with CLEAR_TOP, then this screen finishes.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertEquals(Gallery126668.class.getName(),
                shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        assertTrue(content.isFinishing());
    }

    @Test
    public void glideConfigurationDecodesArgb8888() throws Exception {
        // Checks the format of the bitmap Glide hands over, not the format of the asset.
        assertEquals(Bitmap.Config.ARGB_8888, tapAndShow(0).getConfig());
    }
}
