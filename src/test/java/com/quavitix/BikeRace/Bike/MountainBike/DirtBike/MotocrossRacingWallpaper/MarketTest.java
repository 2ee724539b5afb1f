/*
 * Checks the store link from each side. The options menu's one item must start a view intent for
 * the app's own market page and log it through Analytics. MarketUtils.openMarketLink must fall
 * back to the web link when only a browser resolves that link, and toast when nothing resolves
 * either one. Each test starts from a freshly launched gallery.
 */
package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * The id x names no installed app; the tests compare only link strings.
     */
    private static final String APP_LINK = "market://details?id=x";
    private static final String WEB_LINK = "http://play.google.com/store/apps/details?id=x";
    private Gallery126668 gallery;

    @Before
    public void launch() throws Exception {
        gallery = AppHost.launch();
    }

    @Test
    public void optionsMenuItemOpensTheAppsStorePage() {
        RoboMenu menu = new RoboMenu(gallery);
        gallery.onCreateOptionsMenu(menu);
        // Only the store item is present, so getItem(0) is that item.
        assertEquals(1, menu.size());
        gallery.onOptionsItemSelected(menu.getItem(0));

        Intent market = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The expected link names this app's own package.
        assertEquals(Uri.parse("market://details?id=" + gallery.getPackageName()), market.getData());
        // The first Analytics line must contain the started link, tying the logged event to the
        // page opened.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains(market.getDataString()));
    }

    @Test
    public void withoutAStoreAppTheWebLinkOpens() {
        // With checkActivities(true), startActivity throws ActivityNotFoundException for intents
        // that nothing resolves; without it, every intent is recorded as started.
        shadowOf(gallery.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link resolves, so the market: intent fails first and the catch opens the
        // web link.
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK)), browser);

        MarketUtils.openMarketLink(gallery, APP_LINK, WEB_LINK);
        assertEquals(WEB_LINK, shadowOf(gallery).getNextStartedActivity().getDataString());
        // No toast, because the second attempt succeeded.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void whenNothingOpensAToastSaysSo() {
        shadowOf(gallery.getApplication()).checkActivities(true);
        MarketUtils.openMarketLink(gallery, APP_LINK, WEB_LINK);
        // Both intents fail, so nothing counts as started and the toast branch runs.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(gallery.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }
}
