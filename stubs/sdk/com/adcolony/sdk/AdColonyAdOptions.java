// Stand-in for the AdColony SDK (com.adcolony.sdk, not served): the dialogs around an ad; the stand-in shows none.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }
}
