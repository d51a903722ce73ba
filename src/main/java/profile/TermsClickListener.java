package profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Opens the terms of services page.
 */
public final class TermsClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public TermsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(fragment.getString(R.string.terms_of_services_url));
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
