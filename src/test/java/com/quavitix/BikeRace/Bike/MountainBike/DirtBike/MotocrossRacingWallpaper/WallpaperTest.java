/*
 * Exercises the set-as-wallpaper item, item 0 of the long-press menu, under the storage
 * permission. When granted, the photo is copied into an app-named folder in the public Pictures
 * directory, a media scan is broadcast, and a chooser wrapping ACTION_ATTACH_DATA for the copy
 * starts; a second export takes the next free name. When not granted, the app shows its rationale
 * dialog or asks the system directly, with request code 2 in both tests, and only a granted result
 * goes on. When no set-as app resolves, the wallpaper is written directly and its toast shows
 * once.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The one permission that the grants and results below name.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private Gallery126668 gallery;
    private ShadowActivity screen;

    @Before
    public void launch() throws Exception {
        gallery = AppHost.launch();
        screen = shadowOf(gallery);
    }

    /**
     * The expected export: the app-named album inside the shared Pictures directory.
     */
    private File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Motocross Racing Wallpaper/" + name);
    }

    @Test
    public void grantedExportsPhotoUnderFreeNameAndOffersSetAs() throws Exception {
        // Granting first skips both the rationale and the prompt, so the long press exports at
        // once.
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        AppHost.longPress(gallery, 2, 0);

        byte[] bytes = AppHost.openPhoto(gallery, 2).readAllBytes();
        // The first export takes the plain name wallpaper.jpg.
        assertArrayEquals(bytes, Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(gallery.getApplication()).getBroadcastIntents().get(0).getAction());
        Intent setAs = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // The set-as data must read back the exported bytes, so the receiving app gets that photo.
        assertArrayEquals(bytes, gallery.getContentResolver().openInputStream(setAs.getData()).readAllBytes());

        AppHost.longPress(gallery, 2, 0);
        // wallpaper.jpg exists now, so the second export becomes wallpaper1.jpg.
        assertArrayEquals(bytes, Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
    }

    @Test
    public void rationaleAsksAndOnlyGrantGoesOn() {
        // With a rationale due, the app must show its dialog first, so no request exists yet.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        AppHost.longPress(gallery, 0, 0);
        assertNull(screen.getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that any work the button posts has run before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.getLastRequestedPermission().requestCode);
        // Drained from the started queue so the later null check sees only what the results start.
        screen.getNextStartedActivity(); // the system's permission prompt

        // A denial and an empty result, as when a request is interrupted, must both start nothing.
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        gallery.onRequestPermissionsResult(2, STORAGE, new int[0]);
        assertNull(screen.getNextStartedActivity());
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only the grant goes on, to the set-as chooser.
        assertEquals(Intent.ACTION_CHOOSER, screen.getNextStartedActivity().getAction());
    }

    @Test
    public void withoutRationaleTheSystemIsAsked() {
        // No rationale is due by default, so the system request comes at once, again with code 2.
        AppHost.longPress(gallery, 0, 0);
        assertEquals(2, screen.getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsWrittenAndToastedOnce() {
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // Nothing resolves any intent now, so no set-as app exists and the wallpaper must be set
        // through WallpaperManager.
        shadowOf(gallery.getApplication()).checkActivities(true);
        AppHost.longPress(gallery, 1, 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Two change broadcasts, each followed by idling so the receiver runs, must still yield
        // just one toast.
        for (int i = 0; i < 2; i++) {
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
