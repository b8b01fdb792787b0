/*
 * Keeps the parent's mapping from buttons to numbers and its preference write, and replaces only
 * the reload, which here targets MainActivity.
 */
package app.uninstaller.core.listeners;

import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.MainActivity;

import app.helper.AppUtils;
import app.uninstaller.core.adapters.MainAppAdapter;

/**
 * As ApplistSortApplyListener, for the uninstall screen, whose totals are counted again.
 */
public class MainSortApplyListener extends ApplistSortApplyListener {

    public MainSortApplyListener(MainActivity activity, RadioButton nameAsc, RadioButton nameDesc, RadioButton dateAsc,
                                 RadioButton dateDesc, RadioButton sizeAsc, AlertDialog dialog) {
        super(activity, nameAsc, nameDesc, dateAsc, dateDesc, sizeAsc, dialog);
    }

    @Override
    public void showList() {
        MainActivity main = (MainActivity) activity;
        main.allApps = AppUtils.listInstalledApps(main);
        // A MainAppAdapter keeps the check boxes and the tap-to-select behaviour on the new list.
        main.adapter = new MainAppAdapter(main.allApps, main, main.viewMode);
        main.appsView.setAdapter(main.adapter);
        // Recounted after the new list is in place, so the totals describe what is now shown.
        main.updateTotals();
    }
}
