/*
 * Fetches a JSON array by GET through Volley, handing the URL and both listeners unchanged to
 * JsonArrayRequest.
 */
package com.example.freebitcoin.earncryptocurrency;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

public final class IxtarelOffersRequest extends JsonArrayRequest {

    public IxtarelOffersRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
