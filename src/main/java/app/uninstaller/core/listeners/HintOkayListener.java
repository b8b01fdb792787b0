/*
 * Handles the hint dialog's OK button. The preference is written only when the box is ticked, so
 * leaving it unticked lets the hint appear again on a later start.
 */
package app.uninstaller.core.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.callarex.devsoltechnology.activities.MainActivity;

/**
 * Closes the first-run hint. With "don't show again" ticked it first stores
 * dont_show_hint_dialog, which MainActivity reads before showing the hint.
 */
public class HintOkayListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AppCompatCheckBox checkBox;
    public final AlertDialog dialog;

    public HintOkayListener(MainActivity activity, AppCompatCheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            // apply() writes in the background and the dialog closes without waiting for it. This
            // class never sets the value back to false.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("dont_show_hint_dialog", true).apply();
        }
        dialog.dismiss();
    }
}
