/*
 * Configures PreferenceTextWatcher with key "Email"; text equal to "Your Email Address" is never
 * saved.
 */
package profile;

import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;

/**
 * Saves the typed e-mail address as "Email".
 */
public final class EmailTextWatcher extends PreferenceTextWatcher {

    public EmailTextWatcher(ProfileFragment fragment) {
        super(fragment, "Email", "Your Email Address");
    }
}
