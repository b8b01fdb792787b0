/*
 * Handles interstitial ad callbacks for one AdManager; only errors are logged and only dismissal
 * has an effect.
 */
package app.helper;

import android.util.Log;

import com.callarex.devsoltechnology.activities.Dashboard_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {
    public final AdManager adManager;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.d("LoadAds", "onError: fb intersitial");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Resetting the shared counter means countAndShowInterstitial must be called twice more
        // before another show, and reloading right away with the manager's current listener keeps
        // an ad ready.
        Dashboard_Activity.interstitialCounter = 0;
        this.adManager.interstitialAd.loadAd(this.adManager.interstitialAd.buildLoadAdConfig().withAdListener(this.adManager.listener).build());
    }

    public InterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }
}
