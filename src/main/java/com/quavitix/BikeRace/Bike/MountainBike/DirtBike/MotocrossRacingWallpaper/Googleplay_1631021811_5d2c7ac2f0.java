package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Googleplay_1631021811_5d2c7ac2f0 {

    public void runIntent(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        final String btnUrl = resources.getString(R.string.Googleplay_1631021811_5d2c7ac2f0_sublink);

        if (MarketUtils.isAmazonMarket()) {
            String btnPackage = MarketUtils.extractPackageName(btnUrl);
            // An empty package name opens nothing and shows a toast instead.
            if (btnPackage.length() > 0) {
                MarketUtils.openMarketLink(context, "amzn://apps/" + btnPackage,
                        "http://www.amazon.com/gp/mas/dl/" + btnPackage);
                Analytics.logEvent("Market", "amzn://apps/" + btnPackage, null);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (MarketUtils.isCustomMarket()) {
            String marketLink = MarketUtils.getMarketLink(context, btnUrl);
            // A null or empty custom link does nothing and logs nothing.
            if (!(marketLink == null || marketLink.equals(""))) {
                MarketUtils.openMarketLink(context, marketLink, marketLink);
                Analytics.logEvent("Market", marketLink, null);
            }
        } else {
            // Google Play
            String storePrefix = "http://play.google.com/store/";
            // Sublinks starting "details?" or "developer?" get "apps/" appended to the store
            // prefix, and "dev?" switches to the https apps prefix. Anything else keeps the bare
            // store prefix, so "details?id=x" ends in "store/apps/details?id=x".
            if (btnUrl.startsWith("details?") || btnUrl.startsWith("developer?")) {
                storePrefix += "apps/";
            } else if (btnUrl.startsWith("dev?")) {
                storePrefix = "https://play.google.com/store/apps/";
            }

            MarketUtils.openMarketLink(context, "market://" + btnUrl, storePrefix + btnUrl);
            Analytics.logEvent("Market", "market://" + btnUrl, null);
        }
    }
}
