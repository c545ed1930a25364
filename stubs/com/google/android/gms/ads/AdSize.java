// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner's size; only its width in dp is kept.
 */
public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * The anchored adaptive banner is as wide as asked.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return this.width;
    }
}
