// Stand-in for the ad network SDK, which is not served by any package registry: no network,
// every load answers on the main thread with a test ad. See README.md.
package com.facebook.ads;

/** What a load is asked with: the listener that hears the result. */
public class AdLoadConfig<L> {
    final L listener;

    AdLoadConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig<L> build() {
            return new AdLoadConfig<>(listener);
        }
    }
}
