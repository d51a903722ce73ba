package com.example.freebitcoin.earncryptocurrency;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * Stores the IxtarelOffersRequest response. JsonArrayRequest delivers a JSONArray, so the cast
 * holds.
 */
public final class OffersArrayListener implements Response.Listener {

    @Override
    public final void onResponse(Object offers) {
        SplashScreen.ixtarelOffers = (JSONArray) offers;
    }
}
