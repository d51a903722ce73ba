package profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Saves the typed name as "Name"; the placeholder itself is not kept as a name.
 */
public final class NameTextWatcher implements TextWatcher {

    private final ProfileFragment fragment;

    public NameTextWatcher(ProfileFragment fragment) {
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
        String name = s.toString();
        if (!name.equals("Your Name")) {
            fragment.preferences.edit().putString("Name", name).apply();
        }
    }
}
