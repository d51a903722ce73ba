/*
 * Receives the roll reply through the raw Listener type, casts it to String and branches on an
 * exact match.
 */
package home;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.freebitcoin.earnbtc.R;

/**
 * The backend's answer to the roll. "Success": the congratulations card with the coins won and the
 * surveys' sign-up offer; any other answer is shown to the user. Either way checkRollAvailable then
 * shows the cooldown or the roll button again.
 */
public final class RollResponseListener implements Response.Listener {

    public final HomeFragment fragment;

    public RollResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String; the raw type leaves this unchecked until the cast
        // runs.
        String answer = (String) response;
        // The match is exact and case-sensitive, so success or a trailing space takes the other
        // path.
        if (answer.equals("Success")) {
            // points already includes any ad reward added before the roll was sent.
            fragment.congratulationsText.setText(fragment.context.getString(R.string.congratulations_coins, fragment.points));
            fragment.congratsCard.setVisibility(View.VISIBLE);
            fragment.signUpDialog.show();
        } else {
            Toast.makeText(fragment.context, answer, Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, so the screen always moves on to the cooldown or the roll button.
        fragment.checkRollAvailable();
    }
}
