// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it reaches no network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A loaded full-screen ad that pays a reward while shown.
 */
public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdLoadCallback.answer(adUnitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        play(() -> rewardListener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
