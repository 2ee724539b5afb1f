/*
 * Follows a share from the grid's context menu to another app reading the photo. The long press
 * picks share, and the chooser must carry the share title and wrap an ACTION_SEND. That intent's
 * stream URI is then read through the content resolver, must match the asset byte for byte, and
 * must report image/jpeg.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    @SuppressWarnings("unchecked")
    public void sharedPhotoIsReadableThroughTheManifestsProvider() throws Exception {
        Gallery126668 gallery = AppHost.launch();
        // Position 3 with item 1, the share row that GalleryTest asserts.
        AppHost.longPress(gallery, 3, 1);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);

        // The host's part: the system creates the provider that the manifest registers for the authority.
        String provider = gallery.getPackageManager().resolveContentProvider(photo.getAuthority(), 0).name;
        // Looking the class up rather than naming it makes the test fail if the manifest registers
        // no provider for that authority.
        Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider), photo.getAuthority());

        ContentResolver otherApp = gallery.getContentResolver();
        // Reading through the resolver goes through the provider, and the result must equal the
        // asset's bytes exactly.
        assertArrayEquals(AppHost.openPhoto(gallery, 3).readAllBytes(),
                otherApp.openInputStream(photo).readAllBytes());
        // The type comes from the provider's getType and the URI's extension.
        assertEquals("image/jpeg", otherApp.getType(photo));
    }
}
