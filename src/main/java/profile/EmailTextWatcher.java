package profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Saves the typed e-mail address as "Email"; the placeholder itself is not kept as an address.
 */
public final class EmailTextWatcher implements TextWatcher {

    private final ProfileFragment fragment;

    public EmailTextWatcher(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String email = s.toString();
        if (!email.equals("Your Email Address")) {
            fragment.preferences.edit().putString("Email", email).apply();
        }
    }
}
