package app.uninstaller.core.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.MainActivity;

/**
 * Closes the sort dialog and keeps the saved order.
 */
public class MainSortCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainSortCancelListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
