/*
 * A settings screen with two radio groups whose choices go to default shared preferences the
 * moment they change. The groups are first checked from the stored values through AppUtils, and
 * only then are the listeners attached, so showing the current values writes nothing. No screen is
 * recreated here, so a new theme appears only on screens created afterwards, this one included.
 */
package com.callarex.devsoltechnology.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callarex.appsremover.devsoltechnology.R;

import app.helper.AdManager;
import app.helper.AppUtils;

/**
 * Light or dark theme ("theme" 0/1) and grid or list view ("list_type" 0/1), stored as soon as
 * they are chosen; every screen reads them when it is created.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated views take the chosen theme's attributes.
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        FrameLayout adView = findViewById(R.id.adView);
        AdManager.getInstance(this).loadBanner(adView);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        RadioGroup themeGroup = findViewById(R.id.rg_theme);
        RadioGroup listGroup = findViewById(R.id.rg_list);
        // Any stored value other than 0 shows as dark or as list, which matches the listeners
        // storing only 0 or 1.
        themeGroup.check(AppUtils.getTheme(this) == 0 ? R.id.rb_light : R.id.rb_dark);
        listGroup.check(AppUtils.getListType(this) == 0 ? R.id.rb_grid : R.id.rb_list);

        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_light is stored as 1.
                prefs.edit().putInt("theme", checkedId == R.id.rb_light ? 0 : 1).apply();
            }
        });
        listGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                prefs.edit().putInt("list_type", checkedId == R.id.rb_grid ? 0 : 1).apply();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called after finish so this closing transition uses the fade.
            this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
