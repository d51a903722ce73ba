package profile;

import androidx.lifecycle.ViewModel;

/**
 * The profile screen keeps its values in preferences, so this holds nothing.
 */
public class ProfileViewModel extends ViewModel {
}
