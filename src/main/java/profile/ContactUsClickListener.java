package profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Starts an e-mail to support.
 */
public final class ContactUsClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public ContactUsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("mailto:" + fragment.getString(R.string.support_email));
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }
}
