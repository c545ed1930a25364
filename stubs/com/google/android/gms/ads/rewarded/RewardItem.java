// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad pays; the module reads none of it.
 */
public interface RewardItem {
}
