// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

/**
 * Stand-in only: what the full-screen ads share. A show is played at once: shown, then what the
 * ad does while shown, then dismissed.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Runnable whileShown) {
        if (this.callback != null)
            this.callback.onAdShowedFullScreenContent();
        whileShown.run();
        if (this.callback != null)
            this.callback.onAdDismissedFullScreenContent();
    }
}
