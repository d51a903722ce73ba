// Stand-in for the AdColony SDK (com.adcolony.sdk, not served): the reward listener the app registers.
package com.adcolony.sdk;

/**
 * Empty here; the SDK's listener declares onReward.
 */
public interface AdColonyRewardListener {
}
