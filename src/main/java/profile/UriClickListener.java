/*
 * Base class for the profile's link rows; a subclass supplies only the intent action and the
 * string resource.
 */
package profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Opens the URI of a string resource with the given action: a page (ACTION_VIEW) or an e-mail
 * (ACTION_SENDTO).
 */
class UriClickListener implements View.OnClickListener {

    private final ProfileFragment fragment;
    private final String action;
    /**
     * Holds a string resource id, not the URI text; it is resolved on each click.
     */
    private final int uri;

    UriClickListener(ProfileFragment fragment, String action, int uri) {
        this.fragment = fragment;
        this.action = action;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        // getString needs the fragment to be attached at click time, or it throws
        // IllegalStateException.
        fragment.startActivity(new Intent(action, Uri.parse(fragment.getString(uri))));
    }
}
