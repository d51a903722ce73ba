// Stand-in for the ads SDK (com.google.android.gms.ads, not served): told when a full-screen ad shows and closes.
package com.google.android.gms.ads;

/**
 * The SDK's class also has callbacks for a failed show, an impression and a click.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
