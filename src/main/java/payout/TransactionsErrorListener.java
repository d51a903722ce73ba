/*
 * Volley error callback for the transactions request; it prints the stack trace and leaves the
 * fragment's fields unchanged.
 */
package payout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure, so the list stays empty and coinBalance stays 0.
 */
public final class TransactionsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
