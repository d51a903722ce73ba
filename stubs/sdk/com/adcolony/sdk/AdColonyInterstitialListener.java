// Stand-in for the AdColony SDK (com.adcolony.sdk, not served): told when an interstitial request is filled.
package com.adcolony.sdk;

/**
 * The SDK's listener also has onRequestNotFilled and onClosed, absent here.
 */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
