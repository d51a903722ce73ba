/*
 * Logs a failed roll's error message under a fixed tag and does nothing else; the screen is not
 * updated.
 */
package home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The roll request failed to reach the backend: logged.
 */
public final class RollErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // If getMessage returns null, the string concatenation prints null.
        Log.e("Home_Fragment", "Roll Error: " + error.getMessage());
    }
}
