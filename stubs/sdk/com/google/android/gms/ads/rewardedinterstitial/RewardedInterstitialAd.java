// Stand-in for the ads SDK (com.google.android.gms.ads, not served): a rewarded interstitial ad
// (see FullScreenStandInAd); closing it first grants the reward, then ends the ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends FullScreenStandInAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        answerLoad(callback, new RewardedInterstitialAd());
    }

    /**
     * The reward is always 1 and comes on closing; the SDK grants the ad unit's own reward.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        open(activity, () -> listener.onUserEarnedReward(new RewardItem(1)));
    }
}
