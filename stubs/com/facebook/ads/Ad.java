// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has destroy().
 */
public interface Ad {
}
