/*
 * Works through the package list one at a time. uninstallNext advances the index, reads the app's
 * label and path, and opens the system uninstall screen; onActivityResult then checks whether the
 * package still exists, records it if not, and moves on. The index, label and path fields carry
 * one package's state between those two calls.
 */
package com.callarex.devsoltechnology.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.shared.support.util.DataUtils;

import app.helper.AppUtils;
import app.model.HistoryEntry;

import java.util.List;

/**
 * Asks the system to uninstall each package of the "app_list" extra in turn. Each one that is gone
 * when the system's screen returns is added to the history in "history_db"; then it finishes.
 */
public class UninstallAppsActivity extends AppCompatActivity {

    public List<String> packages;
    /**
     * Starts at -1 so the first call to uninstallNext moves it to index 0.
     */
    public int current = -1;
    public String label, apkPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packages = getIntent().getStringArrayListExtra("app_list");
        uninstallNext();
    }

    public void uninstallNext() {
        current++;
        // With three packages, the fourth call makes current 3 and the activity finishes; an empty
        // list finishes at once.
        if (current >= packages.size()) {
            finish();
            return;
        }
        String packageName = packages.get(current);
        try {
            // Label and path are read now: once the package is removed they can no longer be.
            ApplicationInfo info = getPackageManager().getApplicationInfo(packageName, 0);
            label = info.loadLabel(getPackageManager()).toString();
            apkPath = info.publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is already gone is skipped without a history entry.
            uninstallNext();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        // Asks the system to return a result, so onActivityResult runs when its screen closes.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, current);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // resultCode is ignored and the package manager decides: if the package is still
            // present, nothing is recorded.
            getPackageManager().getPackageInfo(packages.get(current), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Loaded and saved for each app, so every removal is stored even if the run stops part
            // way.
            List<HistoryEntry> histories = DataUtils.loadList(this, HistoryEntry.class, "history_db");
            histories.add(new HistoryEntry(label, apkPath, System.currentTimeMillis()));
            AppUtils.saveHistory(this, histories);
        }
        uninstallNext();
    }
}
