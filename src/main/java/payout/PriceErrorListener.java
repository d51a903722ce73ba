/*
 * Volley error callback for the price request; it prints the error's stack trace and changes no
 * fragment state.
 */
package payout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure, so btcPriceUsd stays 0 and withdrawing asks the user to wait.
 */
public final class PriceErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
