// Stand-in for the ads SDK (com.google.android.gms.ads, not served): told when a rewarded ad has earned its reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
