// Stand-in for the ad service's SDK (see README): a native banner, drawn by NativeBannerAdView.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends StandInAd {
    public NativeBannerAd(Context context, String placementId) {
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        load(config.listener);
    }

    /** Builds itself: each with-call returns the same config. */
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
