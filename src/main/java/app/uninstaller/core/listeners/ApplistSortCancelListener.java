package app.uninstaller.core.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.ApplistsActivity;

/**
 * Closes the sort dialog and keeps the saved order.
 */
public class ApplistSortCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ApplistSortCancelListener(ApplistsActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
