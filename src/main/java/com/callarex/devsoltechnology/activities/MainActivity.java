/*
 * Serves as the main selection screen. onStart loads the installed apps into a MainAppAdapter
 * shown as a grid or list. The user can search, sort, select all or none, and send the selected
 * packages to UninstallAppsActivity. Selection is kept on each AppEntry's selected flag in
 * allApps, and updateTotals recounts it into the counter view and the toolbar subtitle. onCreate
 * shows a hint dialog unless the "dont_show_hint_dialog" preference is true.
 */
package com.callarex.devsoltechnology.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import common.shared.support.util.DataUtils;

import com.callarex.appsremover.devsoltechnology.R;

import app.uninstaller.core.adapters.MainAppAdapter;
import app.uninstaller.core.listeners.HintOkayListener;
import app.uninstaller.core.listeners.MainSortApplyListener;
import app.uninstaller.core.listeners.MainSortCancelListener;
import app.model.AppEntry;
import app.helper.AdManager;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Assigned at the end of onCreate; updateTotals, first called from onStart, depends on it, and
     * onStart always runs after onCreate.
     */
    public TextView totalView;
    public SearchView searchView;
    public RecyclerView appsView;

    public MainAppAdapter adapter;

    public int viewMode;

    public List<AppEntry> allApps, filteredApps;


    @Override
    public boolean onQueryTextChange(String query) {

        // filteredApps holds the same AppEntry objects as allApps, so a selection made while a
        // filter is active changes allApps too and is counted by updateTotals.
        filteredApps.clear();

        for (int i = 0; i < allApps.size(); i++) {
            // Case-insensitive substring match, e.g. "map" matches "Maps"; an empty query matches
            // every label and restores the full list.
            if (allApps.get(i).label.toLowerCase().contains(query.toLowerCase())) {
                filteredApps.add(allApps.get(i));
            }
        }

        // A new adapter is set on each change, so the visible list always matches the latest
        // query.
        adapter = new MainAppAdapter(filteredApps, this, viewMode);
        appsView.setAdapter(adapter);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    public void updateTotals() {
        // Counts over allApps rather than the visible list, so selections hidden by a search still
        // count; e.g. 40 apps with 3 selected shows "3" and the subtitle "40 total apps".
        int appCount = allApps.size();
        int selectedCount = 0;

        for (int i = 0; i < appCount; i++) {
            if (allApps.get(i).selected) {
                selectedCount++;
            }
        }

        totalView.setText(String.format(Locale.getDefault(), "%d", selectedCount));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(String.format(Locale.getDefault(), "%d total apps", appCount));
        }
    }

    public void actionClick(View view) {
        switch (view.getId()) {

            case R.id.iv_sort:
                // Collapses the search field before the sort dialog opens.
                searchView.setIconified(true);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is created first so the same instance can be passed to the apply and
                // cancel listeners.
                final AlertDialog sortDialog = builder.create();

                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View sortView = layoutInflater.inflate(R.layout.sort_dialog, null);

                RadioButton nameAsc = sortView.findViewById(R.id.rb_name);
                RadioButton dateAsc = sortView.findViewById(R.id.rb_date);
                RadioButton nameDesc = sortView.findViewById(R.id.rb_name_descending);
                RadioButton dateDesc = sortView.findViewById(R.id.rb_date_oldest);
                RadioButton sizeAsc = sortView.findViewById(R.id.rb_size_ascending);
                RadioButton sizeDesc = sortView.findViewById(R.id.rb_size_descending);
                Button apply = sortView.findViewById(R.id.btn_apply);
                Button cancel = sortView.findViewById(R.id.btn_cancel);

                cancel.setOnClickListener(new MainSortCancelListener(this, sortDialog));
                apply.setOnClickListener(new MainSortApplyListener(this, nameAsc, nameDesc, dateAsc, dateDesc, sizeAsc, sortDialog));

                // Pre-check the radio button of the stored sort order
                switch (DataUtils.getSortType(this)) {
                    // Stored sort types 1 to 6 map to the six radio buttons; any other stored
                    // value leaves none checked.
                    case 1:
                        nameAsc.setChecked(true);
                        break;

                    case 2:
                        dateAsc.setChecked(true);
                        break;

                    case 3:
                        nameDesc.setChecked(true);
                        break;

                    case 4:
                        dateDesc.setChecked(true);
                        break;

                    case 5:
                        sizeAsc.setChecked(true);
                        break;

                    case 6:
                        sizeDesc.setChecked(true);
                        break;
                }

                sortDialog.setView(sortView);
                sortDialog.show();
                break;

            case R.id.iv_select_all:
                // Deselect all if any app is selected, otherwise select all
                boolean allSelected = false;
                // The flag becomes true as soon as one selected app is found; e.g. with 10 apps
                // and 2 selected, all 10 are then deselected, and with 0 selected all 10 are
                // selected.
                for (int i = 0, size = allApps.size(); i < size; i++) {
                    if (allApps.get(i).selected) {
                        allSelected = true;
                        break;
                    }
                }

                for (int i = 0; i < allApps.size(); i++) {
                    // Applies to every entry in allApps, including ones hidden by an active
                    // search.
                    allApps.get(i).setSelected(!allSelected);
                }

                // Redraws whichever adapter is current, which may be the filtered one.
                adapter.notifyDataSetChanged();
                updateTotals();
                break;

            case R.id.btn_uninstall:

                // This first pass only decides between launching the uninstall screen and showing
                // the "no apps selected" toast.
                boolean selectedAppFound = false;

                for (int i = 0, length = allApps.size(); i < length; i++) {
                    if (allApps.get(i).selected) {
                        selectedAppFound = true;
                        break;
                    }
                }

                if (selectedAppFound) {

                    ArrayList<String> appsPackageList = new ArrayList<>();

                    // Package names are collected in allApps order, e.g. if the second and fifth
                    // entries are selected the list holds their two names in that order.
                    for (int i = 0, len = allApps.size(); i < len; i++) {
                        if (allApps.get(i).selected) {
                            appsPackageList.add(allApps.get(i).packageName);
                        }
                    }

                    Intent intent = new Intent(this, UninstallAppsActivity.class);
                    // The selected package names go to UninstallAppsActivity under the "app_list"
                    // extra key.
                    intent.putStringArrayListExtra("app_list", appsPackageList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    Toast.makeText(this, "no apps selected", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FrameLayout adView = findViewById(R.id.adView);
        AdManager.getInstance(this).loadBanner(adView);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so the hint dialog shows until this preference has been stored as
        // true.
        boolean dontShowHintAgain = prefs.getBoolean("dont_show_hint_dialog", false);

        if (!dontShowHintAgain) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog infoDialog = builder.create();

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View infoView = layoutInflater.inflate(R.layout.dont_show_checkbox, null);
            infoDialog.setView(infoView);

            Button okay = infoView.findViewById(R.id.btn_hint_okay);
            AppCompatCheckBox checkBox = infoView.findViewById(R.id.dont_show_again_check);
            // HintOkayListener receives the "don't show again" checkbox together with the dialog.
            okay.setOnClickListener(new HintOkayListener(this, checkBox, infoDialog));
            infoDialog.show();
        }

        totalView = findViewById(R.id.tv_app_total);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("search apps...");
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the screen, so the view mode and app list are reloaded
        // and a new adapter replaces the old one.
        viewMode = AppUtils.getListType(this);

        allApps = AppUtils.listInstalledApps(this);
        filteredApps = new ArrayList<>();
        appsView = findViewById(R.id.rv_apps);

        adapter = new MainAppAdapter(allApps, this, viewMode);
        appsView.setLayoutManager(new GridLayoutManager(this, viewMode == 0 ? 3 : 1));
        appsView.setAdapter(adapter);

        // Called after allApps has been replaced, so the counter and subtitle match the freshly
        // loaded list.
        updateTotals();
    }
}
