/*
 * Adds nothing to JsonObjectRequest; the three-argument superclass constructor sends no body and
 * parses the reply as JSON.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * A GET request for the user's balance and transactions, parsed into a JSONObject. The raw
 * listener type lets TransactionsListener accept Object.
 */
public final class TransactionsRequest extends JsonObjectRequest {

    public TransactionsRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
