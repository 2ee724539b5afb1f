/*
 * Launches the app as a launcher would and checks the gallery's first screen. It checks the action
 * bar title, a grid with one cell per photo index entry whose thumbnails all load as squares, and
 * the two items of the long-press context menu.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void launcherShowsTitledGridOfLoadedSquareThumbnails() throws Exception {
        Gallery126668 gallery = AppHost.launch();
        assertEquals(gallery.getString(R.string.Gallery126668_activity_title),
                gallery.getSupportActionBar().getTitle());

        final RecyclerView grid = gallery.findViewById(R.id.recycler);
        // The index array sets the expected count; asserting the child count as well requires
        // every cell to be laid out at once.
        int photos = gallery.getResources().getStringArray(R.array.Gallery126668_photo_index_files).length;
        assertEquals(photos, grid.getAdapter().getItemCount());
        assertEquals(photos, grid.getChildCount());
        // Thumbnails decode off the main thread and are set through the main looper, so the looper
        // is idled until every cell has a drawable.
        assertTrue("thumbnails loaded", AppHost.idleUntil(() -> AppHost.thumbnailsShown(grid)));
        ImageView first = grid.getChildAt(0).findViewById(R.id.thumbnail);
        // Compares the laid-out view sizes, not the bitmap sizes.
        assertEquals(first.getWidth(), first.getHeight());
    }

    @Test
    public void longPressMenuOffersWallpaperAndShareForThatPosition() throws Exception {
        Gallery126668 gallery = AppHost.launch();
        // Item -1 opens the menu without picking anything.
        AlertDialog menu = AppHost.longPress(gallery, 1, -1);
        assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        Adapter items = menu.getListView().getAdapter();
        assertEquals(2, items.getCount());
        // Both rows carry item id 1 and differ only by group id: 1 for wallpaper, 3 for share, in
        // that row order.
        int[][] groupAndTitle = {{1, R.string.photo_context_menu_wallpaper}, {3, R.string.photo_context_menu_share}};
        for (int i = 0; i < 2; i++) {
            MenuItem item = (MenuItem) items.getItem(i);
            assertEquals(groupAndTitle[i][0], item.getGroupId());
            assertEquals(1, item.getItemId());
            assertEquals(gallery.getString(groupAndTitle[i][1]), item.getTitle().toString());
        }
    }
}
