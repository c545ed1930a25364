// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A real, empty banner view that keeps its unit id, size, loads and whether it was destroyed.
 */
public class AdView extends FrameLayout {
    private String adUnitId;

    private AdSize adSize;

    private int loadCount = 0;

    private boolean destroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.loadCount++;
    }

    public void destroy() {
        this.destroyed = true;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public AdSize getAdSize() {
        return this.adSize;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }
}
