/*
 * Dismisses the activity's confirmDialog when clicked; the field is read on each click, so the
 * sheet closed is whichever one the activity holds at that moment.
 */
package listeners;

import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.SendBTCActivity;

/**
 * The confirm sheet's X: closes the sheet without sending anything. The int the caller passes
 * (0) selects nothing here.
 */
public final class CloseConfirmDialogListener implements View.OnClickListener {
    private final SendBTCActivity activity;

    public CloseConfirmDialogListener(SendBTCActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
