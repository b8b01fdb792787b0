/*
 * Shows a details screen for one installed package, whose name arrives in the "package_name"
 * intent extra. onCreate builds an ordered list of label/value InfoRow entries and hands it to an
 * AppDetailsAdapter in a vertical RecyclerView. Most rows come from PackageDetails; the APK size,
 * installer and requested permissions come from direct PackageManager queries. The header icon and
 * toolbar title come from the same package. The floating button tries to launch that package, and
 * leaving by back or the up arrow plays a fade transition.
 */
package com.callarex.devsoltechnology.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.callarex.appsremover.devsoltechnology.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.uninstaller.core.adapters.AppDetailsAdapter;
import app.model.InfoRow;
import app.helper.AdManager;
import app.helper.AppUtils;
import app.helper.PackageDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class AppDetailsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and read again later by the floating button's click handler, so it must
     * stay set for the activity's lifetime.
     */
    public String packageName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after the back press so the closing activity uses the fade animations
        // instead of the default transition.
        this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        AdManager.getInstance(this).countAndShowInterstitial();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up; a stored
        // value of 0 selects AppTheme and any other value selects darkTheme.
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_app_details);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        packageName = intent.getStringExtra("package_name");

        PackageManager packageManager = getPackageManager();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        FrameLayout adView = findViewById(R.id.adView);
        AdManager.getInstance(this).loadBanner(adView);

        ImageView imageViewHeader = findViewById(R.id.image_view_header);
        FloatingActionButton fab = findViewById(R.id.fab);
        RecyclerView appDetailView = findViewById(R.id.rv_app_detail);

        appDetailView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        appDetailView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        PackageDetails details = new PackageDetails(this, packageName);
        ArrayList<InfoRow> infoRowList = new ArrayList<>();

        // The adapter shows rows in the order they are added, so this sequence fixes the on-screen
        // order; each row getter is called with 0 and then 1 to get a pair of rows of the same
        // kind.
        infoRowList.add(details.getVersionRow(0));
        infoRowList.add(details.getVersionRow(1));
        infoRowList.add(details.getDateRow(0));
        infoRowList.add(details.getDateRow(1));
        infoRowList.add(new InfoRow("package name", details.packageName));
        infoRowList.add(details.getDirectoryRow(0));
        infoRowList.add(details.getDirectoryRow(1));

        // An empty string marks "path not known"; it stays empty when the lookup below throws,
        // which selects the "[unavailable]" branch.
        String apkFilePath = "";

        try {
            ApplicationInfo info = details.packageManager.getApplicationInfo(details.packageName, 0);
            apkFilePath = info.publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String apkSize;

        if (!apkFilePath.isEmpty()) {
            // Bytes are divided by 1024*1024 and shown with two decimals in the default locale,
            // e.g. 5,767,168 bytes / 1,048,576 = 5.50, giving "5.50 MB" (or "5,50 MB" where a
            // comma is the decimal mark); File.length returns 0 for a missing file, giving "0.00
            // MB".
            apkSize = String.format(Locale.getDefault(), "%.2f MB", (double) new File(apkFilePath).length() / (1024 * 1024));
        } else {
            apkSize = "[unavailable]";
        }

        infoRowList.add(new InfoRow("apk size", apkSize));

        // The two SDK rows are added only on Android N (API 24) and later, so on older devices the
        // list is two rows shorter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            infoRowList.add(details.getSdkRow(0));
            infoRowList.add(details.getSdkRow(1));
        }

        // getInstallerPackageName returns null when no installer is recorded, and both null and an
        // empty name are shown as "[unavailable]".
        String installer = details.packageManager.getInstallerPackageName(details.packageName);
        if (installer == null || installer.length() < 1) {
            installer = "[unavailable]";
        }

        infoRowList.add(new InfoRow("installer", installer));

        StringBuilder stringBuilder = new StringBuilder();

        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the package requests
            // none, giving "no permissions"; each non-empty name becomes its own line, e.g.
            // "-android.permission.INTERNET".
            PackageInfo packageInfo = details.packageManager.getPackageInfo(details.packageName, PackageManager.GET_PERMISSIONS);
            String[] requiredPermissions = packageInfo.requestedPermissions;

            if (requiredPermissions != null) {
                for (String permission : requiredPermissions) {
                    if (!permission.isEmpty()) {
                        stringBuilder.append("-").append(permission).append("\n");
                    }
                }
            } else {
                stringBuilder.append("no permissions");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The builder is still empty only when the lookup failed or every requested name was
        // empty; both cases fall back to "[unavailable]".
        if (stringBuilder.length() == 0) stringBuilder.append("[unavailable]");
        infoRowList.add(new InfoRow("permissions", stringBuilder.toString()));

        appDetailView.setAdapter(new AppDetailsAdapter(infoRowList));

        try {
            // Icon and title sit in their own try block, so if this lookup fails, the header and
            // title stay at their defaults while the detail list already set on the adapter is
            // kept.
            Drawable icon = packageManager.getApplicationIcon(packageName);
            imageViewHeader.setImageDrawable(icon);

            // The toolbar title becomes the app's display label, looked up through a second
            // getApplicationInfo call with GET_META_DATA.
            if (getSupportActionBar() != null) getSupportActionBar().setTitle((String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent from getLaunchIntentForPackage carries FLAG_ACTIVITY_NEW_TASK, which
                // lets it start from the application context; for a package with no launcher entry
                // the intent is null, startActivity throws, and the catch shows the toast instead.
                Context context = getApplicationContext();
                PackageManager manager = context.getPackageManager();
                try {
                    Intent intent = manager.getLaunchIntentForPackage(packageName);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "unable to open this application", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes with the same fade as back, but without the ad call that
        // onBackPressed makes.
        if (id == android.R.id.home) {
            finish();
            this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
