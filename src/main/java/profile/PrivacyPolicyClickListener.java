package profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public PrivacyPolicyClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(fragment.getString(R.string.privacy_policy_url));
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
