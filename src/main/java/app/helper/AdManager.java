/*
 * Wraps the Audience Network SDK in a shared instance from getInstance that loads a banner into a
 * given container, loads and renders a native ad, and keeps an interstitial ad loaded for display.
 * initAds must run before either interstitial method, because only it creates interstitialAd.
 * Showing is paced by the static Dashboard_Activity.interstitialCounter, which
 * countAndShowInterstitial raises and InterstitialListener resets to 0 on dismissal before loading
 * the next ad.
 */
package app.helper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.callarex.appsremover.devsoltechnology.R;
import com.callarex.devsoltechnology.activities.Dashboard_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Singleton slot filled by getInstance; later calls return this object whatever context they
     * pass.
     */
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public Context appContext;
    public InterstitialAdListener listener;
    public AdView bannerView;
    public NativeAd nativeAd;

    public void loadBanner(FrameLayout bannerConatiner) {
        // Each call builds a new 90-dp-high banner and overwrites bannerView, so only the latest
        // banner is referenced here.
        bannerView = new AdView(appContext, appContext.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_90);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        bannerConatiner.addView(bannerView);
        bannerView.loadAd();
    }

    public void loadNativeAd(Context context, NativeAdLayout nativeAdConatiner) {
        // The ad is built with the caller's context, while populateNativeAd inflates its views
        // with appContext.
        nativeAd = new NativeAd(context, context.getResources().getString(R.string.facebook_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("LoadAds","Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("LoadAds","Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("LoadAds", "Native ad is loaded and ready to be displayed!");
                // Rendering happens only here, after a successful load; on error nothing is added
                // to the container.
                populateNativeAd((NativeAd) ad, nativeAdConatiner);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("LoadAds","Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("LoadAds","Native ad impression logged!");
            }
        };

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public final void populateNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {

        // Clears any earlier view registration on this ad before its views are bound again below.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(appContext);

        CardView adView = (CardView) inflater.inflate(R.layout.facebook_native_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(appContext, nativeAd, nativeAdLayout);
        // Emptied first so repeated population leaves exactly one options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's layout space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action button respond to clicks; body, social context and
        // sponsored label are not registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public void initAds(Context context) {
        AudienceNetworkAds.initialize(context);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        // Every call replaces the listener, but an interstitial is created and loaded only while
        // interstitialAd is still null.
        this.listener = new InterstitialListener(this);
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(this.appContext, this.appContext.getResources().getString(R.string.facebook_interstial));
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.listener).build());
        }
    }

    public static AdManager getInstance(Context appContext) {
        if(instance == null){
            instance = new AdManager(appContext);
        }
        return instance;
    }

    public void countAndShowInterstitial() {
        // Example: after a dismissal resets it to 0, the next call makes it 1 and shows nothing;
        // the one after makes it 2 and shows the ad if loaded.
        Dashboard_Activity.interstitialCounter++;
        if (Dashboard_Activity.interstitialCounter > 1) {
            if (this.interstitialAd.isAdLoaded()) {
                Log.d("LoadAds", "The interstitial Loaded");
                this.interstitialAd.show();
                return;
            }
            // Not loaded yet: request another load and leave the counter raised, so the next call
            // tries to show again.
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.listener).build());
        }
    }

    /**
     * Same as the branch in countAndShowInterstitial but without touching the counter.
     */
    public void showLoadedInterstitial() {
        if (this.interstitialAd.isAdLoaded()) {
            Log.d("LoadAds", "The interstitial Loaded");
            this.interstitialAd.show();
            return;
        }
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.listener).build());
    }

    public AdManager(Context context){this.appContext = context;}
}
