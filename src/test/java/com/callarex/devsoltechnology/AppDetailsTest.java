/*
 * Exercises the app list and app details screens against two fake installs: Alpha, a small app
 * with nothing extra, and Beta, with a version, SDK levels, permissions and an installer set.
 * Tests either go through the dashboard or build AppDetailsActivity directly with a package_name
 * extra, then read the rows held by the details adapter rather than the drawn views.
 */
package com.callarex.devsoltechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.AppDetailsActivity;
import com.callarex.devsoltechnology.activities.ApplistsActivity;
import com.callarex.devsoltechnology.activities.Dashboard_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.model.InfoRow;
import app.uninstaller.core.adapters.AppDetailsAdapter;

public class AppDetailsTest extends AppTestBase {

    @Before
    public void installApps() throws IOException {
        install("com.example.alpha", "Alpha", 1000, 1000, false);
        // 3 * 1024 * 1024 bytes, which the apk size row should show as 3.00 MB.
        PackageInfo beta = install("com.example.beta", "Beta", 2000, 3 * 1024 * 1024, false);
        beta.versionName = "2.1";
        beta.versionCode = 21;
        beta.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        beta.applicationInfo.minSdkVersion = 21;
        beta.applicationInfo.targetSdkVersion = 33;
        // Installed again so the package manager returns the version, SDK and permission fields
        // set above.
        shadowOf(app.getPackageManager()).installPackage(beta);
        app.getPackageManager().setInstallerPackageName("com.example.beta", "com.android.vending");
    }

    private AppDetailsActivity openDetails(String packageName) {
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("package_name", packageName);
        // setup() takes the activity through create, start and resume, so its rows exist when it
        // returns.
        return Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    }

    /**
     * Keys the rows by label, so a repeated label keeps only its last value.
     */
    private static Map<String, String> rows(AppDetailsActivity activity) {
        Map<String, String> rows = new HashMap<>();
        RecyclerView list = activity.findViewById(R.id.rv_app_detail);
        for (InfoRow row : ((AppDetailsAdapter) list.getAdapter()).infoRows) {
            rows.put(row.getLabel(), row.getValue());
        }
        return rows;
    }

    @Test
    public void appListSortsSearchesAndOpensAnAppsDetails() {
        ApplistsActivity activity = openFromDashboard(R.id.ll_appdetail, ApplistsActivity.class);

        activity.findViewById(R.id.iv_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_name_descending)).setChecked(true);
        dialog.findViewById(R.id.btn_apply).performClick();
        // Lets posted list updates run before the rows are read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Uninstall apps", ((TextView) activity.appsView.getChildAt(0).findViewById(R.id.tv_label)).getText());

        // An upper-case query still finds Beta, which shows that the search ignores case.
        activity.searchView.setQuery("BET", false);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.appsView.getChildCount());
        // The click goes through AppListAdapter.onAppClick, which starts the details screen.
        activity.appsView.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.beta", intent.getStringExtra("package_name"));
    }

    @Test
    public void detailsShowTheAppsRowsAndLabel() {
        AppDetailsActivity activity = openDetails("com.example.beta");

        Map<String, String> rows = rows(activity);
        assertEquals("Beta", activity.getSupportActionBar().getTitle());
        assertEquals("2.1", rows.get("version name"));
        assertEquals("21", rows.get("version code"));
        assertEquals("com.example.beta", rows.get("package name"));
        assertTrue(rows.get("apk path").endsWith("com.example.beta.apk"));
        // Built with String.format so the expected decimal separator follows the default locale.
        assertEquals(String.format("%.2f MB", 3.0), rows.get("apk size"));
        assertEquals("21", rows.get("min sdk"));
        assertEquals("33", rows.get("target sdk"));
        assertEquals("com.android.vending", rows.get("installer"));
        // Each permission gets a leading dash and a trailing newline, in the order requested.
        assertEquals("-android.permission.INTERNET\n-android.permission.CAMERA\n", rows.get("permissions"));
    }

    @Test
    public void missingPackageAndAppWithoutPermissions() {
        // An unknown package still opens the screen, and every row that needs package data reads
        // "[unavailable]".
        Map<String, String> missing = rows(openDetails("com.example.missing"));
        for (String label : new String[]{"version name", "version code", "apk path", "data path", "apk size",
                "min sdk", "target sdk", "installer", "permissions"}) {
            assertEquals(label, "[unavailable]", missing.get(label));
        }
        // Alpha requested no permissions, so its row shows a fixed text rather than an empty
        // string.
        assertEquals("no permissions", rows(openDetails("com.example.alpha")).get("permissions"));
    }

    @Test
    public void fabOpensTheAppOrToastsAndBackCountsTowardAnInterstitial() {
        ComponentName launcher = new ComponentName("com.example.beta", "com.example.beta.Main");
        // Registering a launcher activity gives Beta a launch intent, which Alpha lacks.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        AppDetailsActivity beta = openDetails("com.example.beta");
        beta.findViewById(R.id.fab).performClick();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        AppDetailsActivity alpha = openDetails("com.example.alpha");
        alpha.findViewById(R.id.fab).performClick();
        // Without a launch intent the fab shows a toast instead of starting anything.
        assertEquals("unable to open this application", ShadowToast.getTextOfLatestToast());

        // The count starts above 1, so this back shows the interstitial, whose dismissal resets it.
        alpha.onBackPressed();
        assertEquals(0, Dashboard_Activity.interstitialCounter);
        assertTrue(alpha.isFinishing());
        // The toolbar's home item also finishes the details screen.
        shadowOf(beta).clickMenuItem(android.R.id.home);
        assertTrue(beta.isFinishing());
    }
}
