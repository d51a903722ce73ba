/*
 * AdColony reward listener that HomeFragment creates and registers with the SDK.
 */
package com.example.freebitcoin.earncryptocurrency.ui.home;

import com.adcolony.sdk.AdColonyRewardListener;

public final class HomeRewardListener implements AdColonyRewardListener {
}
