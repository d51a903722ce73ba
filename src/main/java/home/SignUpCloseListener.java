/*
 * Dismisses the fragment's signUpDialog when clicked; the dialog field is read at click time, so
 * it must exist before the tap.
 */
package home;

import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;

/**
 * Closes the survey sign-up dialog.
 */
public final class SignUpCloseListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SignUpCloseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.signUpDialog.dismiss();
    }
}
