/*
 * Only dismisses the confirmation dialog, so the history list, its stored copy and the screen all
 * stay as they were.
 */
package app.uninstaller.core.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.HistoryActivity;

/**
 * Closes the delete-all dialog and keeps the history.
 */
public class CancelDeleteListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDeleteListener(HistoryActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
