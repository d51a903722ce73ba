// Stand-in for the AdColony SDK (com.adcolony.sdk, not served): a filled interstitial; it has nothing to play.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    /**
     * Always true here; the SDK's show returns false for an expired ad.
     */
    public boolean show() {
        return true;
    }
}
