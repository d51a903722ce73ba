/*
 * Ignores every failure of the object offers request, so offerToroOffers keeps its earlier value
 * or stays null.
 */
package com.example.freebitcoin.earncryptocurrency;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class OffersErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

    }
}
