// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

public class AdSize {
    /**
     * Only the 90-high banner size exists here, unlike the SDK.
     */
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
