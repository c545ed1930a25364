// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner's size in dp.
 */
public class AdSize {
    private final int width;

    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The anchored adaptive banner is as wide as asked; its height is the standard banner's 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return this.width;
    }
}
