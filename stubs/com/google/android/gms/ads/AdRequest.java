// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads;

/**
 * One ad request; it carries nothing here.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
