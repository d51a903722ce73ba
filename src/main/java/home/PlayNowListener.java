/*
 * The sign-up dialog's Play Now button closes the dialog and opens the welcome screen through the
 * fragment.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.ixtarel.sdk.SurveysWelcomeActivity;

/**
 * The sign-up dialog's "Play Now": closes it and opens the surveys' sign-up (SurveysWelcomeActivity).
 */
public final class PlayNowListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PlayNowListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.signUpDialog.dismiss();
        // The intent is built from the fragment's context but started through the fragment itself.
        fragment.startActivity(new Intent(fragment.context, SurveysWelcomeActivity.class));
    }
}
