/*
 * Acts as a home screen: each of four tiles opens another activity (MainActivity, HistoryActivity,
 * ApplistsActivity or SettingActivity). Each tile uses the same sequence: start the activity,
 * apply a fade transition, then call AdManager's countAndShowInterstitial. A native ad is loaded
 * into its container when the screen is created.
 */
package com.callarex.devsoltechnology.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callarex.appsremover.devsoltechnology.R;
import com.facebook.ads.NativeAdLayout;

import app.helper.AdManager;
import app.helper.AppUtils;

public class Dashboard_Activity extends AppCompatActivity {


    public static int interstitialCounter = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the inflated layout uses it; a stored
        // value of 0 selects AppTheme and any other value darkTheme.
        setTheme(AppUtils.getTheme(this) == 0 ? R.style.AppTheme : R.style.darkTheme);
        setContentView(R.layout.activity_dashboard_);


        NativeAdLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        AdManager.getInstance(this).loadNativeAd(this, nativeAdContainer);


        findViewById(R.id.ll_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent inten = new Intent(Dashboard_Activity.this,MainActivity.class);



                startActivity(inten);
                // Called immediately after startActivity so the fade replaces the default
                // transition for this launch.
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                // The same start, fade and ad-call sequence is repeated in all four tile handlers,
                // so a change to one usually belongs in the others as well.
                AdManager.getInstance(Dashboard_Activity.this).countAndShowInterstitial();

            }
        });
        findViewById(R.id.ll_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inten = new Intent(Dashboard_Activity.this,HistoryActivity.class);
                startActivity(inten);
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                AdManager.getInstance(Dashboard_Activity.this).countAndShowInterstitial();

            }
        });

        findViewById(R.id.ll_appdetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inten = new Intent(Dashboard_Activity.this,ApplistsActivity.class);
                startActivity(inten);
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                AdManager.getInstance(Dashboard_Activity.this).countAndShowInterstitial();
            }
        });

        findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inten = new Intent(Dashboard_Activity.this,SettingActivity.class);
                startActivity(inten);
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
                AdManager.getInstance(Dashboard_Activity.this).countAndShowInterstitial();
            }
        });


    }
}
