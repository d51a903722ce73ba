/*
 * Builds and shows a new AlertDialog on every tap, with the withdraw_info title, the
 * withdraw_info_text message and a single OK button.
 */
package profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Shows how withdrawals work.
 */
public final class WithdrawInfoClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public WithdrawInfoClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The OK button's null listener just closes the dialog; requireContext throws if the
        // fragment is detached.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.withdraw_info)
                .setMessage(R.string.withdraw_info_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
