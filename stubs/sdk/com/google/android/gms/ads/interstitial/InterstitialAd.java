// Stand-in for the ads SDK (com.google.android.gms.ads, not served): an interstitial ad (see FullScreenStandInAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;

public class InterstitialAd extends FullScreenStandInAd {
    /**
     * Never fails here; the SDK's load may call onAdFailedToLoad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerLoad(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        open(activity, null);
    }
}
