/*
 * Drives the dashboard: what starting the app sets up, how tile clicks open screens and show
 * interstitials, how native ads bind to their containers, and whether every screen carries a
 * banner. Ad objects come from AdManager's singleton, which AppTestBase clears after each test, so
 * each test works with a fresh one.
 */
package com.callarex.devsoltechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.AppDetailsActivity;
import com.callarex.devsoltechnology.activities.ApplistsActivity;
import com.callarex.devsoltechnology.activities.Dashboard_Activity;
import com.callarex.devsoltechnology.activities.HistoryActivity;
import com.callarex.devsoltechnology.activities.MainActivity;
import com.callarex.devsoltechnology.activities.SettingActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.helper.AdManager;

public class DashboardTest extends AppTestBase {

    @Test
    public void appStartsOnTheDashboardWithFourTilesAndANativeAd() {
        Dashboard_Activity dashboard = startApp();

        AdManager ads = AdManager.getInstance(dashboard);
        // The manager keeps the Application, not the dashboard activity passed to getInstance.
        assertSame(app, ads.appContext);
        // The interstitial already exists before any tile is clicked.
        assertNotNull(ads.interstitialAd);
        int[] tiles = {R.id.ll_uninstall, R.id.ll_history, R.id.ll_appdetail, R.id.ll_setting};
        for (int tile : tiles) {
            // The tile texts are printed, not asserted.
            System.out.println("Dashboard tile: " + ((TextView) dashboard.findViewById(tile)).getText());
        }
        ViewGroup nativeAd = dashboard.findViewById(R.id.native_ad_container);
        // The native ad is inflated into a CardView, which is the container's only child.
        CardView card = (CardView) nativeAd.getChildAt(0);
        TextView title = card.findViewById(R.id.native_ad_title);
        System.out.println("Native ad: " + title.getText());
        assertEquals(1, nativeAd.getChildCount());
        // The title shows the loaded ad's advertiser name.
        assertEquals(ads.nativeAd.getAdvertiserName(), title.getText().toString());
    }

    @Test
    public void aSecondNativeLoadLeavesTheFirstAdBoundToItsOwnCard() {
        Dashboard_Activity dashboard = startApp();
        AdManager ads = AdManager.getInstance(dashboard);
        NativeAdLayout first = new NativeAdLayout(dashboard, null);
        NativeAdLayout second = new NativeAdLayout(dashboard, null);
        // Two loads in a row on one manager; the second must not take the click binding away from
        // the first card.
        ads.loadNativeAd(dashboard, first);
        ads.loadNativeAd(dashboard, second);
        shadowOf(Looper.getMainLooper()).idle();
        // A click listener on each title shows that the card is still bound to its ad.
        assertTrue(first.getChildAt(0).findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(second.getChildAt(0).findViewById(R.id.native_ad_title).hasOnClickListeners());
    }

    @Test
    public void tilesOpenTheirScreensAndCountTowardAnInterstitial() {
        Dashboard_Activity dashboard = startApp();
        AdManager ads = AdManager.getInstance(dashboard);
        int[] tiles = {R.id.ll_uninstall, R.id.ll_history, R.id.ll_appdetail, R.id.ll_setting};
        Class<?>[] screens = {MainActivity.class, HistoryActivity.class, ApplistsActivity.class, SettingActivity.class};
        // The first click shows the interstitial; its dismissal resets the count and reloads it,
        // so it shows again on every second click.
        int[] countsAfter = {0, 1, 0, 1};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            // Worked counts: start at 3; click 1 shows the ad and resets to 0; click 2 leaves 1;
            // click 3 shows and resets to 0; click 4 leaves 1.
            assertEquals(countsAfter[i], Dashboard_Activity.interstitialCounter);
            shadowOf(Looper.getMainLooper()).idle();
            // After idling, the dismissed interstitial has been reloaded and is ready to show
            // again.
            assertTrue(ads.interstitialAd.isAdLoaded());
        }
    }

    @Test
    public void eachScreenShowsABanner() {
        startApp();
        Class<?>[] screens = {MainActivity.class, HistoryActivity.class, ApplistsActivity.class, AppDetailsActivity.class, SettingActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            ViewGroup adView = activity.findViewById(R.id.adView);
            // The banner container's first child must be the SDK's AdView.
            assertTrue(screen.getName(), adView.getChildAt(0) instanceof AdView);
        }
    }
}
