/*
 * Works on HistoryActivity's own list and adapter, so the deletion shows on screen without
 * reloading.
 */
package app.uninstaller.core.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.HistoryActivity;

import app.helper.AppUtils;

/**
 * Empties the history, saves it and redraws the screen, then closes the dialog.
 */
public class ConfirmDeleteListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final AlertDialog dialog;

    public ConfirmDeleteListener(HistoryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cleared in place; the adapter is then told, and the empty list is saved over the stored
        // history.
        activity.histories.clear();
        activity.adapter.notifyDataSetChanged();
        AppUtils.saveHistory(activity, activity.histories);
        // Runs after the clear, so refreshUi sees zero entries.
        activity.refreshUi();
        dialog.dismiss();
    }
}
