/*
 * Shows a grid of photo thumbnails read from the app's assets, and lets the user open a photo, set
 * it as wallpaper or share it. onCreate sizes square cells from the display, picks a layout
 * manager and hands a PhotoAdapter to the RecyclerView. Each view holder sends taps to
 * onPhotoClick, which starts a sibling activity with the position. Each holder also builds a
 * long-press menu whose group id picks the action in onContextItemSelected. Setting a wallpaper
 * first passes a storage permission check; then setAsWallpaper either exports the asset, registers
 * it with MediaStore and offers a "set as" chooser, or streams the asset straight to
 * WallpaperManager. The wallpaperPending flag links that direct path to the wallpaper-changed
 * receiver, which shows a success toast.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery126668 extends AndromoActivity implements PhotoClickListener {

    /**
     * Read once when the class loads; it gates the wallpaper menu entry and every wallpaper code
     * path below.
     */
    private final static boolean wallpaperEnabled = !MarketUtils.isWallpaperDisabled();
    private final static boolean shareEnabled = true;

    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter photoAdapter;

    private int selectedPosition = -1;
    /**
     * Set just before a direct WallpaperManager write, and cleared on failure or when
     * WallpaperChangeReceiver reports the change, so the success toast appears only for wallpapers
     * set from this screen.
     */
    private boolean wallpaperPending = false;
    /**
     * Request code used by the rationale dialog's permission request; it is set to 2 to match the
     * check in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Adapter position waiting for the storage permission result, read again in
     * onRequestPermissionsResult.
     */
    private int pendingItemId;

    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Edge length in pixels of a square grid cell, computed in onCreate and passed to the adapter.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 0 gives a single-column list, 1 a grid with spacing decoration; any other value falls back
     * to the list.
     */
    private int layoutMode = 1;
    /**
     * -1 means not yet resolved; onCreate fills it once per instance.
     */
    int defaultSpanCount = -1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    private Uri exportPhotoToPictures(int position, boolean privateFile) {
        String assetName = getPhotoAssetPath(position);
        if (assetName == "") return null;

        Uri uri = Uri.parse(assetName);
        if (uri == null) return null;

        String fileName = uri.getLastPathSegment();
        // The extension includes the dot; a name without a dot gets an empty extension.
        String fileExtension = fileName != null && fileName.lastIndexOf(".") >= 0
                ? fileName.substring(fileName.lastIndexOf(".")) : "";
        if (privateFile) {
            if (fileName == null || "".equals(fileName)) {
                fileName = "wallpaper";
                fileExtension = ".jpg";
            } else {
                fileExtension = fileName.lastIndexOf(".") >= 0
                        ? fileName.substring(fileName.lastIndexOf(".")) : "";
                fileName = "wallpaper";
            }
        } else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                fileExtension = ".jpg";
            }
        }

        File directory = null;
        // Before FROYO the public Pictures directory call is unavailable, so the same folder path
        // is built by hand from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Motocross Racing Wallpaper");
        } else {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator +
                    "Pictures" + File.separator + "Motocross Racing Wallpaper");
        }
        // Creates the folder and any missing parents on the first export.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String uriAsString = directory.getAbsolutePath();
        if (uriAsString != null) {
            uriAsString = buildUniqueFileName(uriAsString, fileName, fileExtension);
        }
        File outFile = null;
        if (uriAsString != null) {
            uri = Uri.parse(uriAsString);
            if (uri != null) {
                outFile = new File(uri.getPath());
            }
        } else {
            uri = null;
        }

        if (outFile != null) {
            try {
                copyAssetToFile(
                        getResources().getAssets().openFd(assetName),
                        outFile
                );
                // Asks the media scanner to index the new file so gallery apps can see it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy returns null, which setPictureAs reports as a failed wallpaper.
                return null;
            }
        }
        return uri;
    }

    /**
     * Returns a MediaStore content Uri for the file. An existing row is found by its DATA path and
     * reused; otherwise a new row is inserted if the file exists. The result is null when no row
     * matches and the file is missing, or when the insert fails.
     */
    private static Uri insertMediaStoreImage(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Uri imageUri = null;

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=? ",
                new String[]{absolutePath}, null
        );

        if (cursor != null && cursor.moveToFirst()) {
            // Builds the image Uri by appending the row id to the external images Uri; for
            // example, id 42 gives ".../images/media/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            // From API 29 on, MediaStore refuses a path: it makes the file under Pictures from the
            // name, and the copy's bytes are written into it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATA, absolutePath);
            } else {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            }
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The byte copy runs only from Q on, because before that the inserted row points at
            // the existing file by its path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && imageUri != null) {
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(imageUri)) {
                    java.nio.file.Files.copy(file.toPath(), outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The cursor is closed after both branches, because it stays open whichever branch ran.
        if (cursor != null) {
            cursor.close();
        }

        return imageUri;
    }

    private static String buildUniqueFileName(String folder, String name, String extension) {
        File file;
        String appendedName = name + extension;
        int index = 0;
        while (true) {
            file = new File(folder, appendedName);
            if (file.exists()) {
                appendedName = name + (++index) + extension;
            } else {
                break;
            }
        }

        return "file://" + folder + File.separator + appendedName;
    }

    /**
     * Streams the asset into the destination file in 8 KB chunks. Errors are printed and rethrown
     * to the caller; the streams are closed in finally, and a failure while closing is rethrown
     * too.
     */
    private static void copyAssetToFile(final AssetFileDescriptor assetFileDescriptor, final File destinationFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written.
            for (int bytesRead = 0; (bytesRead = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Finds the detail activity by name (this class's name plus "_Content") and passes the tapped
     * position as "index_position". If that class is absent, the tap does nothing; CLEAR_TOP
     * brings back an existing instance rather than stacking another.
     */
    @Override
    public void onPhotoClick(int position) {
        try {
            Class<?> contentActivityClass = Class.forName(
                    Gallery126668.class.getName() + "_Content");
            Intent intent = new Intent(this, contentActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.start(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, filter);

        if (defaultSpanCount == -1) {
            defaultSpanCount = ResourceIdResolver.resolve(this);
        }

        setToolbarTitle(R.string.Gallery126668_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // A third of the shorter display side is the first guess at the cell size.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Round the column count up so the thumbnails fill the whole width
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                ++columnCount;
            }
            // Final cell size splits the width evenly among the columns. For example, width 1000
            // and height 1920 give a guess of 333; 1000/333 is 3.003 columns, rounded up to 4, so
            // each cell is 250.
            thumbnailSize = display.getWidth() / columnCount;

            // Item changes do not resize the RecyclerView itself, which lets it skip full layout
            // passes.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            photoAdapter = new PhotoAdapter(this,
                    thumbnailSize,
                    this);

            // Spacing between cells is added only in grid mode.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4f));
            }
            recyclerView.setAdapter(photoAdapter);
        }

        // Loads an ad into contentAdLayout; onDelayedAdLoad repeats this call for the same
        // container.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery126668_activity_title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String[] getParentClassNamesArray() {
        Resources resources = getResources();
        return resources.getStringArray(R.array.activity_000_classes);
    }

    /**
     * The menu item id carries the adapter position, and the group id carries the action: 1 sets a
     * wallpaper and 3 shares, matching ThumbnailViewHolder.onCreateContextMenu. Items whose id is
     * NO_POSITION, and unknown groups, go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // NO_POSITION (-1) appears when the holder had no adapter position while the menu was
        // being built.
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    // Stored so the position survives the asynchronous permission round trip.
                    pendingItemId = itemId;
                    // Without the permission, a rationale dialog is shown first when the system
                    // asks for one; otherwise the request is made at once. Either way, the
                    // wallpaper is set only when onRequestPermissionsResult sees a grant.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String permissionText = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel closes the dialog without a request, so no wallpaper
                                    // is set.
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery126668.this,
                                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                permissionRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(permissionText)
                                    .setPositiveButton(android.R.string.ok, clickListener)
                                    .setNegativeButton(android.R.string.cancel, clickListener)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setAsWallpaper(pendingItemId);
                    }
                }
                // Returns true even when wallpaper is disabled, so the item is consumed either
                // way.
                return true;
            // Group 2 leaves the switch and is consumed by the final return true.
            case 2:
                break;
            case 3: {
                if (shareEnabled) {
                    Intent sendIntent = null;
                    if (shareEnabled) {
                        sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/jpeg");

                        String assetName = getPhotoAssetPath(itemId);
                        if (assetName != "") {
                            // The stream Uri uses the authority
                            // "<package>.provider.FileAssetProvider" followed by the full asset
                            // path. Empty entries send nothing.
                            sendIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://" + Gallery126668.class.getPackage().getName()
                                    + ".provider.FileAssetProvider/"
                                    + assetName));
                            // Wraps the send intent in a chooser so the user picks the target app
                            // each time.
                            sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        } else {
                            sendIntent = null;
                        }
                    }
                    if (sendIntent != null) {
                        startActivity(sendIntent);
                    }
                }
                return true;
            }
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Code 2 is the wallpaper request, and other codes go to the superclass. Only the first
        // result is checked because a single permission was requested.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pendingItemId);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * On GINGERBREAD and later, or when FallbackUtils.useChooser() is true, this hands off to
     * setPictureAs. Otherwise it streams the asset to WallpaperManager and relies on
     * wallpaperPending for the success toast; an IOException clears the flag and shows a failure
     * toast.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || FallbackUtils.useChooser()) {
                setPictureAs(position);
                return;
            }

            String filename = getPhotoAssetPath(position);
            if (filename == "") return;
            try {
                // Set before setStream so the broadcast that setStream triggers finds the flag
                // already raised.
                wallpaperPending = true;
                try (InputStream newWp = getResources().getAssets().open(filename)) {
                    WallpaperManager.getInstance(this).setStream(newWp);
                }
                getActivityTitleForAnalytics();
                Analytics.logEvent("Photo", "Set as wallpaper", filename);
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Exports the asset, registers it with MediaStore and opens a chooser for ACTION_ATTACH_DATA,
     * granting read and write access to the chosen app. If no activity handles the intent, it runs
     * the FallbackUtils fallback when there is one, or else writes the asset straight to
     * WallpaperManager as setAsWallpaper does.
     */
    private void setPictureAs(int position) {
        if (wallpaperEnabled) {
            // This branch runs only when wallpaperEnabled is true, so the export is always named
            // wallpaper plus the asset's extension.
            boolean privateFormat = wallpaperEnabled;
            String assetName = getPhotoAssetPath(position);
            if (assetName == "") return;
            Uri exportedFileUri = exportPhotoToPictures(position, privateFormat);
            if (exportedFileUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }

            Uri photoUri = insertMediaStoreImage(this, new File(exportedFileUri.getPath()));
            if (photoUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(photoUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();
                Analytics.logEvent("Photo", "Set picture as", assetName);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    if (FallbackUtils.hasFallback()) {
                        FallbackUtils.runFallback(this);
                    } else {
                        try {
                            if (assetName == "") return;
                            try {
                                wallpaperPending = true;
                                try (InputStream newWp = getResources().getAssets().open(assetName)) {
                                    WallpaperManager.getInstance(this).setStream(newWp);
                                }
                                getActivityTitleForAnalytics();
                                Analytics.logEvent("Photo", "Set as wallpaper", assetName);
                            } catch (IOException ex) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        } catch (NullPointerException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a position to its full-size asset under "Gallery126668/gallery_0/" through the
     * photo_files array, and an empty entry yields "". The adapter draws thumbnails from
     * photo_index_files instead, so the two arrays must line up position by position. A position
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery126668_photo_files);
        return !"".equals(photoFiles[position])
                ? "Gallery126668/gallery_0/" + photoFiles[position]
                : ""
        ;
    }

    // RecyclerView adapter
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private PhotoClickListener clickListener;
        Resources resources;
        /**
         * Thumbnail file names, indexed by the same positions as the photo_files array that
         * Gallery126668 uses for full images.
         */
        int photoArrayResId = R.array.Gallery126668_photo_index_files;
        String[] photoFiles;

        /**
         * Sizes the thumbnail to a square cell and forwards taps and long-press menus, using the
         * holder's position read at event time.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener clickListener;

            public ThumbnailViewHolder(View view, int cellSize, PhotoClickListener clickListener) {
                super(view);
                this.clickListener = clickListener;
                view.setOnClickListener(this);
                // shareEnabled is a constant true, so the context menu listener is always
                // attached.
                if (Gallery126668.wallpaperEnabled || Gallery126668.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces the thumbnail to a square of cellSize by cellSize pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellSize, cellSize);
                    thumbnail.setLayoutParams(lp);
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Read at click time rather than bind time, so the position stays current
                    // after items move.
                    int adapterPos = getAdapterPosition();
                    clickListener.onPhotoClick(adapterPos);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int adapterPos = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery126668.wallpaperEnabled) {
                    // The group id picks the action and the item id carries the position;
                    // onContextItemSelected decodes both.
                    contextMenu.add(1, adapterPos, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery126668.shareEnabled) {
                    contextMenu.add(3, adapterPos, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int cellSize, PhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayResId);
            this.thumbnailSize = cellSize;
            this.clickListener = clickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.index_grid_entry,
                    parent,
                    false
            );

            return new ThumbnailViewHolder(
                    itemView,
                    thumbnailSize,
                    clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder) holder;
            if (thumbHolder != null && thumbHolder.thumbnail != null) {
                String file = "Gallery126668/gallery_0/" + photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(thumbHolder.thumbnail, file);
                thumbHolder.thumbnail.setTag(file);
                BitmapDrawable cachedDrawable = imageLoader.loadDrawable(file, task);
                if (cachedDrawable != null) {
                    thumbHolder.thumbnail.setImageDrawable(cachedDrawable);
                    thumbHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The item count comes from the thumbnail array, not the full-size photo array.
            return photoFiles.length;
        }
    }

    /**
     * An inner class, so it can read and clear the activity's wallpaperPending. It shows the toast
     * once per direct set, and ignores wallpaper changes while the flag is false.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
