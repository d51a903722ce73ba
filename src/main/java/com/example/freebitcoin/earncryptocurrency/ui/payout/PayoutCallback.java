package com.example.freebitcoin.earncryptocurrency.ui.payout;

import androidx.activity.result.c;

import com.example.freebitcoin.earncryptocurrency.MainActivity;

/**
 * Both overrides drop the shared ad reference, so PayoutFragment never reuses it.
 */
public final class PayoutCallback extends c {
    @Override
    public final void g() {
        MainActivity.rewardedAd = null;
    }

    @Override
    public final void i() {
        MainActivity.rewardedAd = null;
    }
}
