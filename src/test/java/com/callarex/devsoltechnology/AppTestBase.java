/*
 * Shared Robolectric setup. install() puts a fake app in the shadow package manager, with a real
 * file of the given size as its APK, and the start helpers launch the app the way the system
 * would. Ad state is process-wide and would otherwise carry over between tests, so each test ends
 * by resetting it.
 */
package com.callarex.devsoltechnology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.callarex.devsoltechnology.activities.Dashboard_Activity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.helper.AdManager;

/** Runs the app under Robolectric with apps installed in its package manager. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** The ad manager and the tile counter are process-wide; each test starts the app anew. */
    @After
    public void resetProcess() {
        AdManager.instance = null;
        // Starting at 3 makes the first tile click or back press in a test show the interstitial,
        // as DashboardTest and AppDetailsTest expect.
        Dashboard_Activity.interstitialCounter = 3;
    }

    protected PackageInfo install(String packageName, String label, long installTime, int apkSize, boolean system) throws IOException {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        // A zero-filled file of apkSize bytes, so code that reads the APK file's size sees exactly
        // that length.
        Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        // system chooses the FLAG_SYSTEM bit; every caller shown passes false.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Every install gets an icon, so app rows always have a drawable to show.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        // Returned so a caller can change fields and install it again.
        return info;
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    protected Dashboard_Activity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Dashboard_Activity) Robolectric.buildActivity(Dashboard_Activity.class, launch).setup().get();
    }

    /** Clicks a dashboard tile and starts the screen it asks for. */
    protected <T extends Activity> T openFromDashboard(int tileId, Class<T> type) {
        Dashboard_Activity dashboard = startApp();
        dashboard.findViewById(tileId).performClick();
        // The dashboard only sends the intent, so the screen is built here from the intent it
        // sent.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new screen posted to the main looper before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
