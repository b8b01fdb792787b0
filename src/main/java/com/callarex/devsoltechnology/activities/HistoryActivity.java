/*
 * Shows a list of HistoryEntry records loaded with DataUtils.loadList from the "history_db" store,
 * using a HistoryAdapter in a vertical list. refreshUi sets the toolbar subtitle to the entry
 * count and shows the empty-state text when the list is empty. The menu offers a delete-all action
 * behind a confirmation dialog whose listeners receive this activity. The list is written back
 * through AppUtils.saveHistory whenever the screen is paused.
 */
package com.callarex.devsoltechnology.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import common.shared.support.util.DataUtils;

import com.callarex.appsremover.devsoltechnology.R;

import app.uninstaller.core.adapters.HistoryAdapter;
import app.uninstaller.core.listeners.CancelDeleteListener;
import app.uninstaller.core.listeners.ConfirmDeleteListener;
import app.model.HistoryEntry;
import app.helper.AdManager;
import app.helper.AppUtils;

import java.util.List;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Passed to the HistoryAdapter, sized by refreshUi and saved in onPause, so changes to it
     * while the screen is open are what gets written on pause.
     */
    public List<HistoryEntry> histories;
    public HistoryAdapter adapter;
    public TextView emptyView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // emptyView must be found before refreshUi runs, because refreshUi sets its visibility.
        emptyView = findViewById(R.id.tv_no_history);
        histories = DataUtils.loadList(this, HistoryEntry.class, "history_db");
        // The support action bar has already been set from the toolbar, so the subtitle set by
        // refreshUi shows up.
        refreshUi();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        FrameLayout adView = findViewById(R.id.adView);
        AdManager.getInstance(this).loadBanner(adView);

        RecyclerView historyView = findViewById(R.id.rv_history);
        adapter = new HistoryAdapter(histories, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        historyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        historyView.setLayoutManager(linearLayoutManager);
        historyView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.unintsall_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_delete_all) {
            AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
            // The dialog is created before its view is inflated so the same instance can be passed
            // to both button listeners.
            final AlertDialog deleteDialog = deleteBuilder.create();

            LayoutInflater deleteLayoutInflater = LayoutInflater.from(this);
            View deleteView = deleteLayoutInflater.inflate(R.layout.remove_history_confirm_dilalog, null);

            deleteDialog.setView(deleteView);

            Button yesDelete = deleteView.findViewById(R.id.btn_confirm_delete);
            Button cancel = deleteView.findViewById(R.id.btn_cancel_delete);

            yesDelete.setOnClickListener(new ConfirmDeleteListener(this, deleteDialog));
            cancel.setOnClickListener(new CancelDeleteListener(this, deleteDialog));

            deleteDialog.show();
        }

        // The up arrow goes through onBackPressed, so it behaves like the system back button.
        if (id==android.R.id.home) {
            onBackPressed();
        }


        return false;
    }

    public void refreshUi() {
        int total = histories.size();

        if (getSupportActionBar() != null) {
            // The subtitle shows the entry count, e.g. "3 apps"; with 0 entries it reads "0 apps"
            // and the empty-state text becomes visible.
            getSupportActionBar().setSubtitle(String.format(Locale.getDefault(), "%d apps", total));
        }

        emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause writes the list each time the screen leaves the foreground, including
        // after a delete-all made while it was open.
        AppUtils.saveHistory(this, histories);
    }
}
