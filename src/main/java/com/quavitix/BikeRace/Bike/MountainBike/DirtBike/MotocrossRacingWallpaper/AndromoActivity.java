package com.quavitix.BikeRace.Bike.MountainBike.DirtBike.MotocrossRacingWallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every screen: sets its layout through the setContentView() hook, gives it an action bar
 * with an up arrow when a parent screen is reachable, and the options menu with the store link.
 */
public abstract class AndromoActivity extends AppCompatActivity {
    private static final NavigationHelper navigation = new NavigationHelper();
    private static final int MARKET_LINK_ITEM = Menu.FIRST;
    private boolean delayedAdLoadDone = false;

    /**
     * Sets this screen's layout. onCreate calls it before any view is looked up.
     */
    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once per screen, right after its first start.
        if (!delayedAdLoadDone) {
            delayedAdLoadDone = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onDelayedAdLoad();
                }
            });
        }
    }

    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    protected boolean isParentReachable() {
        return navigation.isReachable(this, "material");
    }

    /**
     * Class names of the screens that up leads to, the first that exists winning.
     */
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected String getActivityTypeForAnalytics() {
        return getClass().getSimpleName();
    }

    protected String getActivityTitleForAnalytics() {
        return String.valueOf(getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MARKET_LINK_ITEM, Menu.NONE, R.string.market_link_title);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MARKET_LINK_ITEM) {
            new Googleplay_1631021811_5d2c7ac2f0().runIntent(this);
            return true;
        }
        Class<?> parent = item.getItemId() == android.R.id.home ? navigation.findParent(this) : null;
        if (parent != null) {
            Navigator.start(this, new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class NavigationHelper {

        /**
         * The first parent screen of the activity that is not the activity itself and exists in
         * this build, or null.
         */
        Class<?> findParent(AndromoActivity activity) {
            for (String name : activity.getParentClassNamesArray()) {
                if (!name.equals(activity.getClass().getName())) {
                    try {
                        return Class.forName(name);
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            }
            return null;
        }

        /**
         * Whether up has a screen to go to. The style is the app's navigation style; "material",
         * the only one here, shows up as the action bar's arrow.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            return findParent(activity) != null;
        }
    }
}
