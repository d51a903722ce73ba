/*
 * Click handler that tries the store app's market: link first and falls back to the store's https
 * page.
 */
package profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Opens the app's page in the store app, or on the store's web site where no store app is installed.
 */
public final class RateAppClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;

    public RateAppClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The running app's own package name fills the details id, so the link always names this
        // application.
        String packageName = fragment.requireContext().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
