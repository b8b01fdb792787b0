/*
 * Only dismisses the dialog: no preference is written and the list on screen is not rebuilt, so
 * any change to the radio buttons is dropped.
 */
package app.uninstaller.core.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the sort dialog and keeps the saved order.
 */
public class ApplistSortCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ApplistSortCancelListener(Activity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
