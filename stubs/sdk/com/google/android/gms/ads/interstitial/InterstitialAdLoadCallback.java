// Stand-in for the ads SDK (com.google.android.gms.ads, not served): told when an interstitial ad has loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
