// Stand-in for the ads SDK (com.google.android.gms.ads, not served): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * The SDK's RewardItem is an interface that also has getType.
 */
public class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
