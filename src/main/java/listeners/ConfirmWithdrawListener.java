/*
 * Builds a GET URL from the activity's withdraw endpoint and the sheet's current inputs, queues it
 * with Volley, and toasts whatever the backend replies. Only an exact RECEIVED reply dismisses
 * confirmDialog, so any other answer, such as a balance refusal, leaves the sheet open for another
 * try.
 */
package listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.example.freebitcoin.earncryptocurrency.ui.SendBTCActivity;

/**
 * The confirm sheet's button: sends the withdrawal (API key, user id, address, network and the
 * amount in coins) to the backend and shows its answer. An accepted request closes the sheet.
 * The int the caller passes (0) selects nothing here.
 */
public final class ConfirmWithdrawListener implements View.OnClickListener {
    /**
     * Compared with the whole response body by exact string equality, so different wording or
     * trailing whitespace counts as a refusal.
     */
    static final String RECEIVED = "Withdrawal request received";
    private final SendBTCActivity activity;

    public ConfirmWithdrawListener(SendBTCActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text parameters go through Uri.encode so spaces survive, as in "bc1q test address";
        // amountValue is appended as it stands.
        String url = activity.getWithdrawURL()
                + "?apiKey=" + Uri.encode(activity.getWithdrawApiKey())
                + "&userId=" + Uri.encode(SplashScreen.androidId)
                + "&address=" + Uri.encode(activity.addressEditText.getText().toString())
                + "&network=" + Uri.encode(activity.networkEditText.getText().toString())
                + "&amount=" + activity.amountValue;
        StringRequest request = new StringRequest(url, answer -> {
            Toast.makeText(activity, answer, Toast.LENGTH_SHORT).show();
            if (RECEIVED.equals(answer)) {
                activity.confirmDialog.dismiss();
            }
        }, error -> Toast.makeText(activity, "Unable to send the withdrawal request", Toast.LENGTH_SHORT).show());
        // A new request queue is made on every tap; a network failure only toasts a fixed message
        // and leaves the sheet open.
        Volley.newRequestQueue(activity).add(request);
    }
}
