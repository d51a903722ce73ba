/*
 * Configures PreferenceTextWatcher with key "Name"; text equal to "Your Name" is never saved.
 */
package profile;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Saves the typed name as "Name".
 */
public final class NameTextWatcher extends PreferenceTextWatcher {

    public NameTextWatcher(ProfileFragment fragment) {
        super(fragment, "Name", "Your Name");
    }
}
