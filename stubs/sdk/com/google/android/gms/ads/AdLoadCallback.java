// Stand-in for the ads SDK (com.google.android.gms.ads, not served): the load callback of both ad types.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
