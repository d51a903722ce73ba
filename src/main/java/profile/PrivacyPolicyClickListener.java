/*
 * Binds UriClickListener to ACTION_VIEW and the privacy_policy_url string, so a tap opens that
 * address in whatever app handles it.
 */
package profile;

import android.content.Intent;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyPolicyClickListener extends UriClickListener {

    public PrivacyPolicyClickListener(ProfileFragment fragment) {
        super(fragment, Intent.ACTION_VIEW, R.string.privacy_policy_url);
    }
}
