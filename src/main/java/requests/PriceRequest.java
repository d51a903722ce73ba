/*
 * Adds nothing to JsonObjectRequest; the three-argument superclass constructor sends no request
 * body.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * A GET request for the market data feed, parsed into a JSONObject. The raw listener type lets
 * PriceListener accept Object.
 */
public final class PriceRequest extends JsonObjectRequest {

    public PriceRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
