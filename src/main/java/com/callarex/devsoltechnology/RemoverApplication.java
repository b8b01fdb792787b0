/*
 * Hands the ad manager the Application object itself, which DashboardTest checks is its stored
 * context.
 */
package com.callarex.devsoltechnology;

import android.app.Application;

import app.helper.AdManager;

/**
 * Sets the ad SDK up once at process start, so AdManager keeps the application context and the
 * interstitial exists before the first dashboard tile is clicked.
 */
public class RemoverApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance(this).initAds(this);
    }
}
