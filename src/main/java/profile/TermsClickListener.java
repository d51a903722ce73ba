/*
 * Binds UriClickListener to ACTION_VIEW and the terms_of_services_url string, so a tap opens that
 * address in whatever app handles it.
 */
package profile;

import android.content.Intent;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Opens the terms of services page.
 */
public final class TermsClickListener extends UriClickListener {

    public TermsClickListener(ProfileFragment fragment) {
        super(fragment, Intent.ACTION_VIEW, R.string.terms_of_services_url);
    }
}
