// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The AdChoices mark of a native ad: a small placeholder-coloured square. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        // Only a coloured square with no click action, unlike the SDK view, which shows the
        // AdChoices icon.
        setBackgroundColor(Color.rgb(0, 150, 136));
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }
}
