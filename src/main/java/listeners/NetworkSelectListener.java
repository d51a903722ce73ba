/*
 * Shows a titled AlertDialog listing NETWORKS and copies the tapped entry into the activity's
 * networkEditText.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.freebitcoin.earncryptocurrency.ui.SendBTCActivity;

/**
 * Opens a list of networks; the one the user picks is written into networkEditText.
 */
public final class NetworkSelectListener implements View.OnClickListener {
    static final String[] NETWORKS = {"Bitcoin", "BEP20", "Lightning"};
    private final SendBTCActivity activity;

    public NetworkSelectListener(SendBTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("Select network")
                .setItems(NETWORKS, (dialog, which) -> {
                    // which is the tapped row's index into NETWORKS, so row 1 gives "BEP20".
                    activity.networkEditText.setText(NETWORKS[which]);
                    // Clears the error the send check puts on an empty network field, since the
                    // field is now filled.
                    activity.networkEditText.setError(null);
                })
                .show();
    }
}
