package com.example.freebitcoin.earncryptocurrency;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure, so ixtarelOffers keeps its earlier value or stays null.
 */
public final class PrintingErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
