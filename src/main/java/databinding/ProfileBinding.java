/*
 * Holds the Profile screen's views as final references and exposes the top layout through the
 * ViewBinding contract.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_profile, looked up by ProfileFragment.
 */
public final class ProfileBinding implements ViewBinding {

    /**
     * Private, unlike the other fields, so callers reach it only through getRoot.
     */
    private final RelativeLayout rootView;
    public final TextView contactUsTextView;
    public final TextView privacyPolicyTextView;
    /**
     * The two editable fields: e-mail here and name below. The other TextViews are labels or
     * links.
     */
    public final AppCompatEditText profileEmailEditText;
    public final AppCompatImageView profileImageView;
    public final AppCompatEditText profileNameEditText;
    public final TextView rateAppTextView;
    public final TextView termsOfServicesTextView;
    public final TextView versionNameTextView;
    public final TextView withdrawInfoTextView;

    /**
     * Arguments are assigned in field order. Several share the TextView type, so a swapped pair
     * would compile but attach the wrong view.
     */
    public ProfileBinding(RelativeLayout rootView, TextView contactUsTextView, TextView privacyPolicyTextView,
                          AppCompatEditText profileEmailEditText, AppCompatImageView profileImageView,
                          AppCompatEditText profileNameEditText, TextView rateAppTextView,
                          TextView termsOfServicesTextView, TextView versionNameTextView,
                          TextView withdrawInfoTextView) {
        this.rootView = rootView;
        this.contactUsTextView = contactUsTextView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.profileEmailEditText = profileEmailEditText;
        this.profileImageView = profileImageView;
        this.profileNameEditText = profileNameEditText;
        this.rateAppTextView = rateAppTextView;
        this.termsOfServicesTextView = termsOfServicesTextView;
        this.versionNameTextView = versionNameTextView;
        this.withdrawInfoTextView = withdrawInfoTextView;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers get the concrete
     * layout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
