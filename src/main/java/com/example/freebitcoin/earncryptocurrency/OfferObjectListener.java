/*
 * Stores a successful offers response in SplashScreen.offerToroOffers; the cast holds because
 * SplashScreen pairs this listener with JsonObjectRequest.
 */
package com.example.freebitcoin.earncryptocurrency;

import com.android.volley.Response;

import org.json.JSONObject;

public final class OfferObjectListener implements Response.Listener {

    @Override
    public final void onResponse(Object offers) {
        SplashScreen.offerToroOffers = (JSONObject) offers;
    }
}
