/*
 * Binds UriClickListener to ACTION_SENDTO and the support_email string, so a tap starts a message
 * to that address.
 */
package profile;

import android.content.Intent;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Starts an e-mail to support.
 */
public final class ContactUsClickListener extends UriClickListener {

    public ContactUsClickListener(ProfileFragment fragment) {
        super(fragment, Intent.ACTION_SENDTO, R.string.support_email);
    }
}
