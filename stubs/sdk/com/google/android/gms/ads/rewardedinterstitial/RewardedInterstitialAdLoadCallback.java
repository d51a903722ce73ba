// Stand-in for the ads SDK (com.google.android.gms.ads, not served): told when a rewarded interstitial ad has loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
