// Stand-in for the AdColony SDK (com.adcolony.sdk, not served): after configure, every interstitial
// request is filled later on the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    private static boolean configured;

    public static boolean configure(Activity activity, String appId) {
        configured = true;
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        return configured;
    }

    /**
     * Always fills here, whatever the zone and options; the SDK can call onRequestNotFilled
     * instead.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (!configured) return false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyInterstitial()));
        return true;
    }
}
