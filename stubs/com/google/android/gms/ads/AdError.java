// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

/**
 * Why an ad failed to load or show.
 */
public class AdError {
    public final int code;

    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
