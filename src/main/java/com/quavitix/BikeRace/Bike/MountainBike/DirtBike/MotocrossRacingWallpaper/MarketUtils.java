package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The store this build is published in, and the links into it. This build is for Google Play,
 * which has the set-as-wallpaper feature.
 */
public final class MarketUtils {

    public static boolean isWallpaperDisabled() {
        return false;
    }

    public static boolean isAmazonMarket() {
        return false;
    }

    public static boolean isCustomMarket() {
        return false;
    }

    /**
     * A custom store's link for the given one; this build names no custom store, so there is none.
     */
    public static String getMarketLink(Context context, String link) {
        return null;
    }

    /**
     * The package named by a "details?id=..." link, or "" when the link names none.
     */
    public static String extractPackageName(String link) {
        String packageName = link.startsWith("details?")
                ? Uri.parse("market://" + link).getQueryParameter("id") : null;
        return packageName == null ? "" : packageName;
    }

    /**
     * Opens the store app's link, else its web form, else tells the user that neither opens.
     */
    public static void openMarketLink(Context context, String appLink, String webLink) {
        try {
            context.startActivity(viewIntent(appLink));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(viewIntent(webLink));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static Intent viewIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
