// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A native ad's icon or media: a placeholder-coloured box. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A flat colour only; the SDK view renders the ad's image or video.
        setBackgroundColor(Color.rgb(144, 202, 249));
    }
}
