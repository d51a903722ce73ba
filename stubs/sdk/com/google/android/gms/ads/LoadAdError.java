// Stand-in for the ads SDK (com.google.android.gms.ads, not served): the reason a load failed.
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's error carries a code and a message.
 */
public class LoadAdError {
}
