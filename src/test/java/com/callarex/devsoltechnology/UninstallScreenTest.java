/*
 * Robolectric tests for the uninstall flow. Four packages are installed before each test,
 * MainActivity is opened from the dashboard, and real clicks drive its grid, selection count,
 * search box, sort dialog, first-run hint and uninstall button. Selected package names travel in
 * the "app_list" extra to UninstallAppsActivity. That activity requests ACTION_UNINSTALL_PACKAGE
 * for each app in turn and records the removed ones under "history_db". The sort dialog and
 * AppUtils.listInstalledApps both use the saved "sort_type" number. In the default name order the
 * rows are 0 Alpha, 1 Gamma, 2 Uninstall apps, 3 beta.
 */
package com.callarex.devsoltechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.MainActivity;
import com.callarex.devsoltechnology.activities.UninstallAppsActivity;

import common.shared.support.util.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.helper.AppUtils;
import app.model.AppEntry;
import app.model.HistoryEntry;

public class UninstallScreenTest extends AppTestBase {
    // Besides these, the package manager lists this app itself: "Uninstall apps", installed at 0,
    // and its APK is the largest.
    @Before
    public void installApps() throws IOException {
        install("com.example.beta", "beta", 3000, 3000, false);
        install("com.example.alpha", "Alpha", 1000, 1000, false);
        install("com.example.gamma", "Gamma", 2000, 2000, false);
        // The system package is never listed: the screens count four apps, and every expected
        // order below leaves it out.
        install("com.example.system", "System", 500, 500, true);
    }

    private MainActivity openUninstallScreen() {
        return openFromDashboard(R.id.ll_uninstall, MainActivity.class);
    }

    /**
     * Reads labels only from attached child views, so it depends on every row being laid out,
     * which holds for these four apps.
     */
    private static List<String> shownLabels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        return labels;
    }

    /**
     * totalView shows how many apps are selected, not the total: "0" until a row is tapped.
     */
    private static String shownCount(MainActivity activity) {
        return activity.totalView.getText().toString();
    }

    @Test
    public void listsInstalledAppsByNameInAThreeColumnGrid() {
        MainActivity activity = openUninstallScreen();

        // Name order is case-sensitive, so the uppercase labels come before "beta" and "Uninstall
        // apps" precedes it.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Uninstall apps", "beta"), shownLabels(activity.appsView));
        assertEquals(3, ((GridLayoutManager) activity.appsView.getLayoutManager()).getSpanCount());
        // Four apps are counted: the three test apps and this app, without the system package.
        assertEquals("4 total apps", activity.getSupportActionBar().getSubtitle());
        assertEquals("0", shownCount(activity));
    }

    @Test
    public void tappingSelectsAndSelectAllTogglesEverything() {
        MainActivity activity = openUninstallScreen();

        // Row 1 is Gamma; idling runs work posted to the main thread before the checkbox is read.
        activity.appsView.getChildAt(1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(((CheckBox) activity.appsView.getChildAt(1).findViewById(R.id.cb_selected)).isChecked());
        assertEquals("1", shownCount(activity));
        activity.appsView.getChildAt(1).performClick();
        assertEquals("0", shownCount(activity));

        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals("4", shownCount(activity));
        // Deselecting Alpha leaves 3 selected, yet the next select-all press gives "0": the button
        // alternates between all and none and does not fill the gap.
        activity.appsView.getChildAt(0).performClick();
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals("0", shownCount(activity));
    }

    @Test
    public void searchFiltersByLabelIgnoringCase() {
        MainActivity activity = openUninstallScreen();

        // Uppercase "ALP" still matches "Alpha". With submit false, only the query-text listener
        // sees the change, and idling lets the posted filter result appear.
        activity.searchView.setQuery("ALP", false);
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(Arrays.asList("Alpha"), shownLabels(activity.appsView));
    }

    @Test
    public void sortDialogAppliesTheCheckedOrderAndCancelKeepsIt() {
        MainActivity activity = openUninstallScreen();

        activity.findViewById(R.id.iv_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no sort type saved, the dialog shows name order checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_name)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rb_size_ascending)).setChecked(true);
        dialog.findViewById(R.id.btn_apply).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Size ascending is saved as sort type 5; "Uninstall apps" has the largest APK, so it
        // comes last.
        assertEquals(5, DataUtils.getSortType(activity));
        assertEquals(Arrays.asList("Alpha", "Gamma", "beta", "Uninstall apps"), shownLabels(activity.appsView));

        activity.findViewById(R.id.iv_sort).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The reopened dialog checks the saved type.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_size_ascending)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rb_name_descending)).setChecked(true);
        // Cancel drops the unapplied name-descending choice, so the saved type stays 5.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(5, DataUtils.getSortType(activity));
    }

    @Test
    public void hintShowsUntilDismissedWithDontShowAgain() {
        openUninstallScreen();
        // The hint opens on the first launch of the uninstall screen.
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.btn_hint_okay).performClick();
        assertFalse(hint.isShowing());

        // This launch shows a new hint because don't-show-again was left unchecked the first time.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(hint, again);
        ((CheckBox) again.findViewById(R.id.dont_show_again_check)).setChecked(true);
        again.findViewById(R.id.btn_hint_okay).performClick();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the earlier one, so this third launch showed no hint: the
        // checkbox choice outlives the activity instance.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void uninstallButtonNeedsASelection() {
        MainActivity activity = openUninstallScreen();

        // With nothing selected, the button only shows a toast and starts no activity.
        activity.findViewById(R.id.btn_uninstall).performClick();
        assertEquals("no apps selected", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.appsView.getChildAt(2).performClick();
        activity.appsView.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_uninstall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UninstallAppsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 2 (this app) was tapped before row 1 (Gamma), yet Gamma comes first: the extra
        // follows list order here, not tap order.
        assertEquals(Arrays.asList("com.example.gamma", app.getPackageName()), intent.getStringArrayListExtra("app_list"));
    }

    @Test
    public void selectedAppIsUninstalledAndRecordedInTheHistory() {
        MainActivity activity = openUninstallScreen();
        activity.appsView.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_uninstall).performClick();

        // Robolectric only records started intents, so the uninstall screen is built from the
        // recorded intent by hand.
        UninstallAppsActivity uninstall = Robolectric.buildActivity(UninstallAppsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent request = shadowOf(uninstall).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.getAction());
        assertEquals("package:com.example.alpha", request.getDataString());
        // Taken before the result is delivered, so the recorded timestamp must be at or after it.
        long before = System.currentTimeMillis();
        // The package is removed before RESULT_OK arrives, as it would be after a real uninstall.
        shadowOf(app.getPackageManager()).deletePackage("com.example.alpha");
        shadowOf(uninstall).receiveResult(request, Activity.RESULT_OK, null);

        List<HistoryEntry> history = DataUtils.loadList(app, HistoryEntry.class, "history_db");
        assertEquals(1, history.size());
        assertEquals("Alpha", history.get(0).name);
        assertTrue(history.get(0).path.endsWith("com.example.alpha.apk"));
        assertTrue(history.get(0).timestamp >= before);
        // With its only app handled, the screen finishes.
        assertTrue(uninstall.isFinishing());
    }

    @Test
    public void appTheUserKeepsIsNotRecorded() {
        Intent intent = new Intent(app, UninstallAppsActivity.class)
                .putStringArrayListExtra("app_list", new ArrayList<>(Arrays.asList("com.example.beta", "com.example.gamma")));
        UninstallAppsActivity uninstall = Robolectric.buildActivity(UninstallAppsActivity.class, intent).setup().get();

        // The second request appears only after the first result, so apps are handled one at a
        // time in extra order.
        Intent first = shadowOf(uninstall).getNextStartedActivityForResult().intent;
        // Cancelled with beta still installed, so nothing is recorded for it.
        shadowOf(uninstall).receiveResult(first, Activity.RESULT_CANCELED, null);
        Intent second = shadowOf(uninstall).getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.beta", first.getDataString());
        assertEquals("package:com.example.gamma", second.getDataString());
        // The screen stays open while an app in the list is still waiting.
        assertFalse(uninstall.isFinishing());
        shadowOf(app.getPackageManager()).deletePackage("com.example.gamma");
        shadowOf(uninstall).receiveResult(second, Activity.RESULT_OK, null);

        List<HistoryEntry> history = DataUtils.loadList(app, HistoryEntry.class, "history_db");
        assertEquals(1, history.size());
        assertEquals("Gamma", history.get(0).name);
        assertTrue(uninstall.isFinishing());
    }

    @Test
    public void listInstalledAppsSortsBySavedOrderAndLeavesOutSystemApps() {
        // Index i holds sort type i+1. Types 1 and 3 are name ascending and descending,
        // case-sensitive; 2 and 4 are install time newest and oldest first; 5 and 6 are size
        // ascending and descending. "Uninstall apps" was installed at 0 and has the largest APK,
        // so it is last in 2 and 5 and first in 4 and 6.
        String[][] orders = {
                {"Alpha", "Gamma", "Uninstall apps", "beta"},
                {"beta", "Gamma", "Alpha", "Uninstall apps"},
                {"beta", "Uninstall apps", "Gamma", "Alpha"},
                {"Uninstall apps", "Alpha", "Gamma", "beta"},
                {"Alpha", "Gamma", "beta", "Uninstall apps"},
                {"Uninstall apps", "beta", "Gamma", "Alpha"},
        };
        for (int sortType = 1; sortType <= 6; sortType++) {
            // apply() updates the in-memory preferences at once, so the very next
            // listInstalledApps call already sees the new type.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("sort_type", sortType).apply();
            List<String> labels = new ArrayList<>();
            for (AppEntry entry : AppUtils.listInstalledApps(app)) {
                labels.add(entry.label);
            }
            assertEquals("sort type " + sortType, Arrays.asList(orders[sortType - 1]), labels);
        }
    }
}
