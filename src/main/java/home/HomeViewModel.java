package home;

import androidx.lifecycle.ViewModel;

/**
 * The Home screen's ViewModel; the screen keeps no state in it.
 */
public class HomeViewModel extends ViewModel {
}
