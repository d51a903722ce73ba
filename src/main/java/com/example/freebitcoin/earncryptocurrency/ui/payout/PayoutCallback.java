/*
 * Full-screen ad callback that clears the shared static MainActivity.rewardedAd field when the ad
 * is shown or dismissed, so later null checks skip it.
 */
package com.example.freebitcoin.earncryptocurrency.ui.payout;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.freebitcoin.earncryptocurrency.MainActivity;

public final class PayoutCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        MainActivity.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        MainActivity.rewardedAd = null;
    }
}
