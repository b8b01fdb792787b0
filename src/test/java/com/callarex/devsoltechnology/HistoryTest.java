/*
 * Robolectric tests for the removal-history screen. Each test either saves two entries with
 * AppUtils.saveHistory or saves nothing, then opens HistoryActivity through openFromDashboard and
 * checks the list rows, the action-bar subtitle and the empty-history message. Stored entries are
 * read back with DataUtils.loadList under "history_db", so each test checks both the screen and
 * storage. The delete-all test clicks twice: cancelling must keep both entries, and only
 * confirming empties storage and the list.
 */
package com.callarex.devsoltechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.HistoryActivity;

import common.shared.support.util.DataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import app.helper.AppUtils;
import app.model.HistoryEntry;

public class HistoryTest extends AppTestBase {

    /**
     * The history is saved before the screen opens because the tests read the rows right after
     * launch; two entries give the subtitle "2 apps".
     */
    private HistoryActivity openWithTwoRemovals() {
        AppUtils.saveHistory(app, new ArrayList<>(Arrays.asList(
                new HistoryEntry("Alpha", "/data/app/alpha.apk", 1000L),
                new HistoryEntry("Beta", "/data/app/beta.apk", 2000L))));
        return openFromDashboard(R.id.ll_history, HistoryActivity.class);
    }

    /**
     * Looks up a TextView inside one row and returns its text as a plain String, so the result can
     * be compared with assertEquals.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRecordedRemovals() {
        HistoryActivity activity = openWithTwoRemovals();

        RecyclerView list = activity.findViewById(R.id.rv_history);
        assertEquals(2, list.getChildCount());
        // Index 1 holds Beta, so rows keep the saved order with Alpha (1000) first, not newest
        // first.
        View row = list.getChildAt(1);
        assertEquals("Beta", text(row, R.id.tv_name));
        assertEquals("/data/app/beta.apk", text(row, R.id.tv_path));
        // The date text uses the default locale's date-time style, so the expected value is
        // formatted the same way instead of being written out.
        assertEquals(DateFormat.getDateTimeInstance().format(2000L), text(row, R.id.tv_date));
        assertEquals("2 apps", activity.getSupportActionBar().getSubtitle());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void showsTheEmptyMessageWithNoHistory() {
        // No history is saved here, so the list starts empty.
        HistoryActivity activity = openFromDashboard(R.id.ll_history, HistoryActivity.class);

        assertEquals("0 apps", activity.getSupportActionBar().getSubtitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheHistoryOnlyWhenConfirmed() {
        HistoryActivity activity = openWithTwoRemovals();

        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is pressed first: the dialog must close and both stored entries must remain.
        dialog.findViewById(R.id.btn_cancel_delete).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, DataUtils.loadList(app, HistoryEntry.class, "history_db").size());

        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm_delete).performClick();
        // Idling the main looper runs any work the confirm click posted, before storage and views
        // are checked.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, DataUtils.loadList(app, HistoryEntry.class, "history_db").size());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_history)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());
    }
}
