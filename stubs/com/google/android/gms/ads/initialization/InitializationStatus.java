// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads.initialization;

/**
 * The SDK's start-up state; the module reads none of it.
 */
public interface InitializationStatus {
}
