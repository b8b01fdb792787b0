/*
 * Adds nothing to the parent; its constructor only narrows the activity to MainActivity, and
 * closing the dialog still writes nothing.
 */
package app.uninstaller.core.listeners;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.MainActivity;

/**
 * As ApplistSortCancelListener, for the uninstall screen.
 */
public class MainSortCancelListener extends ApplistSortCancelListener {

    public MainSortCancelListener(MainActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }
}
