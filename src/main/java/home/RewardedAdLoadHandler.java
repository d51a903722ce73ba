/*
 * A load callback that stores the ad on the fragment and sets rewardLoaded, which Task reads to
 * enable the ad button. A failed load only logs, so the flag keeps its previous value.
 */
package home;

import android.util.Log;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Keeps the loaded rewarded ad for the reward dialog's ad button.
 */
public final class RewardedAdLoadHandler extends RewardedInterstitialAdLoadCallback {

    public final HomeFragment fragment;

    public RewardedAdLoadHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        fragment.rewardedAd = ad;
        // Set after the ad is stored, so any code that sees true also finds rewardedAd present.
        fragment.rewardLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The fragment's logTag is used, so the message sorts with the rest of Home's log.
        Log.d(fragment.logTag, "Rewarded ad failed to load: " + error);
    }
}
