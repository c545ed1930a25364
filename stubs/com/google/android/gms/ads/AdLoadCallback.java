// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Hears how a full-screen ad's load ended.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Stand-in only: answers a load on the main looper, as the SDK does: the ad, or a load error
     * for an empty unit id.
     */
    public static <AdT> void answer(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            else
                callback.onAdLoaded(ad);
        });
    }
}
