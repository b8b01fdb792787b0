/*
 * Checks that settings carry over to the uninstall screen. The test picks the dark theme and the
 * list layout, closes settings through the home menu item, then opens MainActivity, which must
 * resolve a dark theme and a one-column grid.
 */
package com.callarex.devsoltechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.MainActivity;
import com.callarex.devsoltechnology.activities.SettingActivity;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

    @Test
    public void darkThemeAndListViewApplyToTheUninstallScreen() {
        SettingActivity settings = openFromDashboard(R.id.ll_setting, SettingActivity.class);
        settings.findViewById(R.id.rb_dark).performClick();
        settings.findViewById(R.id.rb_list).performClick();
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        MainActivity main = openFromDashboard(R.id.ll_uninstall, MainActivity.class);
        TypedValue isLight = new TypedValue();
        // Under a dark AppCompat theme, isLightTheme resolves to 0 (false).
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, isLight, true);
        assertEquals(0, isLight.data);
        // List view is a GridLayoutManager with one span; the default grid uses three.
        assertEquals(1, ((GridLayoutManager) main.appsView.getLayoutManager()).getSpanCount());
    }
}
