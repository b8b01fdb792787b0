/*
 * Turns the sort dialog's radio buttons into a stored sort number and then reloads the app list
 * screen. The preference is written before showList runs, so the reload through
 * AppUtils.listInstalledApps sees the new value.
 */
package app.uninstaller.core.listeners;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.callarex.devsoltechnology.activities.ApplistsActivity;

import app.helper.AppUtils;
import app.uninstaller.core.adapters.AppListAdapter;

/**
 * Stores the checked order as "sort_type" (1 name A-Z, 2 newest, 3 name Z-A, 4 oldest, 5
 * smallest, else 6 largest), closes the dialog and lists the apps again in that order.
 */
public class ApplistSortApplyListener implements View.OnClickListener {
    public final Activity activity;
    public final RadioButton nameAsc, nameDesc, dateAsc, dateDesc, sizeAsc;
    public final AlertDialog dialog;

    public ApplistSortApplyListener(Activity activity, RadioButton nameAsc, RadioButton nameDesc, RadioButton dateAsc,
                                    RadioButton dateDesc, RadioButton sizeAsc, AlertDialog dialog) {
        this.activity = activity;
        this.nameAsc = nameAsc;
        this.nameDesc = nameDesc;
        this.dateAsc = dateAsc;
        this.dateDesc = dateDesc;
        this.sizeAsc = sizeAsc;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The buttons are tested in a fixed order and the first checked one wins; if none of the
        // five is checked the result is 6. Example: with only nameDesc checked, the nameAsc and
        // dateAsc tests fail and the result is 3.
        int sortType = nameAsc.isChecked() ? 1 : dateAsc.isChecked() ? 2 : nameDesc.isChecked() ? 3
                : dateDesc.isChecked() ? 4 : sizeAsc.isChecked() ? 5 : 6;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("sort_type", sortType).apply();
        dialog.dismiss();
        showList();
    }

    /**
     * Builds a new list and a new adapter rather than reordering the old ones. Subclasses override
     * it to reload their own screen.
     */
    public void showList() {
        ApplistsActivity lists = (ApplistsActivity) activity;
        lists.allApps = AppUtils.listInstalledApps(lists);
        lists.adapter = new AppListAdapter(lists.allApps, lists, lists.viewMode);
        lists.appsView.setAdapter(lists.adapter);
    }
}
