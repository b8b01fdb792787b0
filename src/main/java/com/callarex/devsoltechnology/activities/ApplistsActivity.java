/*
 * Lists installed apps as a grid or a single column, filters them by the toolbar search text, and
 * offers a sort dialog. onStart reloads the full list and builds a fresh AppListAdapter each time
 * the screen becomes visible. onCreateOptionsMenu attaches the SearchView to onQueryTextChange,
 * which rebuilds the adapter over a filtered list. actionClick opens the sort dialog for the sort
 * icon, and the dialog's apply and cancel listeners are handed this activity.
 */
package com.callarex.devsoltechnology.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import common.shared.support.util.DataUtils;

import com.callarex.appsremover.devsoltechnology.R;

import app.uninstaller.core.adapters.AppListAdapter;
import app.uninstaller.core.listeners.ApplistSortApplyListener;
import app.uninstaller.core.listeners.ApplistSortCancelListener;
import app.model.AppEntry;
import app.helper.AdManager;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplistsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    public SearchView searchView;
    public RecyclerView appsView;

    public AppListAdapter adapter;

    /**
     * Loaded in onStart from AppUtils.getListType; 0 gives a three-column grid and any other value
     * a single column, and the same value is passed to every adapter built here.
     */
    public int viewMode;

    /**
     * allApps is the full list loaded in onStart; filteredApps is a reused buffer for search
     * results that is cleared on each query change.
     */
    public List<AppEntry> allApps, filteredApps;


    @Override
    public boolean onQueryTextChange(String query) {

        // The match is a case-insensitive substring test, e.g. "cam" matches "Camera"; an empty
        // query matches every label, so clearing the search shows all apps again.
        filteredApps.clear();

        for (int i = 0; i < allApps.size(); i++) {
            if (allApps.get(i).label.toLowerCase().contains(query.toLowerCase())) {
                filteredApps.add(allApps.get(i));
            }
        }

        // A new adapter is set on every change rather than notifying the old one, so the view
        // always shows exactly the current filtered list.
        adapter = new AppListAdapter(filteredApps, this, viewMode);
        appsView.setAdapter(adapter);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened on each text change.
        return false;
    }

    public void actionClick(View view) {
        switch (view.getId()) {

            case R.id.iv_sort:
                // Collapses the search field before the sort dialog opens.
                searchView.setIconified(true);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is created before its content view exists so the same instance can be
                // handed to the apply and cancel listeners, which receive it for closing.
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

                cancel.setOnClickListener(new ApplistSortCancelListener(this, sortDialog));
                apply.setOnClickListener(new ApplistSortApplyListener(this, nameAsc, nameDesc, dateAsc, dateDesc, sizeAsc, sortDialog));

                // Pre-check the radio button of the stored sort order
                switch (DataUtils.getSortType(this)) {
                    // Stored sort types 1 to 6 map to the six radio buttons; any other stored
                    // value leaves all of them unchecked.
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

                // The view is attached only after its listeners and checked state are set, and
                // then the dialog is shown.
                sortDialog.setView(sortView);
                sortDialog.show();
                break;

            case R.id.iv_select_all:
                break;

            case R.id.btn_uninstall:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with the chosen theme: AppTheme for
        // 0, darkTheme otherwise.
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_app_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FrameLayout adView = findViewById(R.id.adView);
        AdManager.getInstance(this).loadBanner(adView);

        TextView totalView = findViewById(R.id.tv_app_total);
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

        // Runs on every return to the foreground, so the list and view mode are re-read each time
        // instead of being kept from the first load.
        viewMode = AppUtils.getListType(this);

        allApps = AppUtils.listInstalledApps(this);
        filteredApps = new ArrayList<>();
        appsView = findViewById(R.id.rv_apps);

        adapter = new AppListAdapter(allApps, this, viewMode);
        // A viewMode of 0 gives a three-column grid; any other value gives a one-column grid, i.e.
        // a plain list.
        appsView.setLayoutManager(new GridLayoutManager(this, viewMode == 0 ? 3 : 1));
        appsView.setAdapter(adapter);
    }

}
