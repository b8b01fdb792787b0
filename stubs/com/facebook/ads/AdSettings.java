// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        // Only records the hash; here every load gives a test ad anyway.
        testDevices.add(deviceHash);
    }
}
