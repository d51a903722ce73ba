/*
 * TextWatcher that stores the field's full text after every edit. Only afterTextChanged acts; the
 * other two callbacks are required by the interface and do nothing.
 */
package profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Saves the typed text under a key of the fragment's preferences; the field's placeholder itself
 * is not kept as a typed value.
 */
class PreferenceTextWatcher implements TextWatcher {

    private final ProfileFragment fragment;
    private final String key;
    private final String placeholder;

    PreferenceTextWatcher(ProfileFragment fragment, String key, String placeholder) {
        this.fragment = fragment;
        this.key = key;
        this.placeholder = placeholder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        // Only an exact, case-sensitive match with the placeholder is skipped; any other text,
        // including an empty field, overwrites the stored value.
        if (!value.equals(placeholder)) {
            // apply writes asynchronously, so a keystroke does not block the UI thread on disk.
            fragment.preferences.edit().putString(key, value).apply();
        }
    }
}
