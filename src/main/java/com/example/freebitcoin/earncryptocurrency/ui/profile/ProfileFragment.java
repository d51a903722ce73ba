/*
 * Builds the profile screen: inflates the layout, confirms each required child view exists, wraps
 * them in a ProfileBinding and copies them into public fields. The fragment itself is passed to
 * every text watcher and click listener. The saved name, email and image URI are read from a
 * private SharedPreferences file and shown. When a value is empty, placeholder text or the bundled
 * profile drawable is shown instead. An image picked later arrives through onActivityResult, which
 * saves its URI under the same key, so the next onCreateView loads it.
 */
package com.example.freebitcoin.earncryptocurrency.ui.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.freebitcoin.earnbtc.R;

import databinding.ProfileBinding;

import profile.ContactUsClickListener;
import profile.EmailTextWatcher;
import profile.NameTextWatcher;
import profile.PrivacyPolicyClickListener;
import profile.ProfileImageClickListener;
import profile.ProfileViewModel;
import profile.RateAppClickListener;
import profile.TermsClickListener;
import profile.WithdrawInfoClickListener;

@SuppressLint("SetTextI18n")
public class ProfileFragment extends Fragment {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it is null whenever the
     * fragment has no view.
     */
    public ProfileBinding binding;
    /**
     * These view fields are public and filled only after every lookup succeeds; each listener and
     * watcher is constructed with this fragment.
     */
    public TextView versionNameTextView;
    public static final int DEFAULT_VALUE = 0;
    public FragmentActivity hostActivity;
    public AppCompatEditText nameEditText;
    public AppCompatEditText emailEditText;
    public AppCompatImageView profileImageView;
    public TextView rateAppTextView;
    public TextView contactUsTextView;
    public TextView privacyPolicyTextView;
    public TextView termsOfServicesTextView;
    public TextView withdrawInfoTextView;
    /**
     * Assigned only in onCreateView, and onActivityResult writes through it, so a view must have
     * been created before a result arrives.
     */
    public SharedPreferences preferences;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ProfileViewModel profileViewModel =
                new ViewModelProvider(this).get(ProfileViewModel.class);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Each lookup sets id first, so a missing view leaves the block with its id
        int id;
        // The block ends in a return, so the throw after it runs only when some lookup breaks out.
        missingId: {
            id = R.id.contactUsTextView;
            TextView contactUsView = ViewBindings.findChildViewById(view, id);
            if (contactUsView == null) {
                break missingId;
            }
            id = R.id.privacyPolicyTextView;
            TextView privacyPolicyView = ViewBindings.findChildViewById(view, id);
            if (privacyPolicyView == null) {
                break missingId;
            }
            id = R.id.profileCardView;
            // The card view must be present or creation fails, even though the binding below does
            // not take it.
            CardView profileCardView = ViewBindings.findChildViewById(view, id);
            if (profileCardView == null) {
                break missingId;
            }
            id = R.id.profileEmailEditText;
            AppCompatEditText profileEmailView = ViewBindings.findChildViewById(view, id);
            if (profileEmailView == null) {
                break missingId;
            }
            id = R.id.profileImageView;
            AppCompatImageView profileImage = ViewBindings.findChildViewById(view, id);
            if (profileImage == null) {
                break missingId;
            }
            id = R.id.profileNameEditText;
            AppCompatEditText profileNameView = ViewBindings.findChildViewById(view, id);
            if (profileNameView == null) {
                break missingId;
            }
            id = R.id.rateAppTextView;
            TextView rateAppView = ViewBindings.findChildViewById(view, id);
            if (rateAppView == null) {
                break missingId;
            }
            id = R.id.termsOfServicesTextView;
            TextView termsView = ViewBindings.findChildViewById(view, id);
            if (termsView == null) {
                break missingId;
            }
            id = R.id.versionNameTextView;
            TextView versionNameView = ViewBindings.findChildViewById(view, id);
            if (versionNameView == null) {
                break missingId;
            }
            id = R.id.withdrawInfoTextView;
            TextView withdrawInfoView = ViewBindings.findChildViewById(view, id);
            if (withdrawInfoView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ProfileBinding(root, contactUsView, privacyPolicyView, profileEmailView, profileImage,
                    profileNameView, rateAppView, termsView, versionNameView, withdrawInfoView);
            // getActivity() returns null if the fragment is not attached at this point.
            hostActivity = getActivity();
            versionNameTextView = binding.versionNameTextView;
            nameEditText = binding.profileNameEditText;
            emailEditText = binding.profileEmailEditText;
            profileImageView = binding.profileImageView;
            rateAppTextView = binding.rateAppTextView;
            withdrawInfoTextView = binding.withdrawInfoTextView;
            contactUsTextView = binding.contactUsTextView;
            termsOfServicesTextView = binding.termsOfServicesTextView;
            privacyPolicyTextView = binding.privacyPolicyTextView;

            // An empty string is the default for every key and is treated below as "not set";
            // "Profile Image" is the key onActivityResult writes.
            preferences = requireContext().getSharedPreferences("Profile Shared Preference", Context.MODE_PRIVATE);
            String name = preferences.getString("Name", "");
            String email = preferences.getString("Email", "");
            String profileImagePath = preferences.getString("Profile Image", "");

            // A non-empty value is a URI string saved by onActivityResult. Exceptions thrown while
            // building the Glide request are printed, and the view keeps its current drawable.
            if (!profileImagePath.equals("")) {

                try {

                    Glide.with(requireContext()).asDrawable().load(Uri.parse(profileImagePath)).into(profileImageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {

                Glide.with(requireContext()).asDrawable().load(R.drawable.profile).into(profileImageView);
            }

            // The placeholder is set as real, editable text, not as a hint, so it stays in the
            // field until the user changes it.
            if(name.equals("")){

                nameEditText.setText("Your Name");
            }else {

                nameEditText.setText(name);
            }
            if(email.equals("")){

                emailEditText.setText("Your Email Address");
            }else {

                emailEditText.setText(email);
            }

            // Flags 0 asks only for basic package info, which includes versionName. A
            // NameNotFoundException leaves the version text as the layout defines it.
            PackageManager manager = requireContext().getPackageManager();
            String packageName = requireContext().getPackageName();
            PackageInfo info;

            try {
                info = manager.getPackageInfo(packageName, 0);
                versionNameTextView.setText("App Version : " + info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Watchers are attached after the setText calls above, so filling the fields from
            // preferences does not trigger them.
            nameEditText.addTextChangedListener(new NameTextWatcher(this));
            emailEditText.addTextChangedListener(new EmailTextWatcher(this));
            profileImageView.setOnClickListener(new ProfileImageClickListener(this));
            rateAppTextView.setOnClickListener(new RateAppClickListener(this));
            privacyPolicyTextView.setOnClickListener(new PrivacyPolicyClickListener(this));
            termsOfServicesTextView.setOnClickListener(new TermsClickListener(this));
            contactUsTextView.setOnClickListener(new ContactUsClickListener(this));
            withdrawInfoTextView.setOnClickListener(new WithdrawInfoClickListener(this));

            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, which is why both flags change first.
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.background_color));

            return root;
        }
        // getResourceName turns the numeric id left by the failed lookup into its resource name
        // for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 150 returns the URI of the chosen profile image
        if (requestCode == 150){
            if (resultCode == Activity.RESULT_OK){
                if (data != null){
                    profileImageView.setImageURI(data.getData());
                    preferences.edit().putString("Profile Image", data.getData().toString()).apply();
                    try {
                        // A persistable grant lets the saved URI be opened again after the app
                        // restarts. If the grant is refused, the exception is printed and the URI
                        // stays saved anyway.
                        requireContext().getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is gone, since the fragment can outlive its view.
        binding = null;
    }
}
