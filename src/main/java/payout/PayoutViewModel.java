package payout;

import androidx.lifecycle.ViewModel;

/**
 * The payout screen's ViewModel. It holds no state of its own.
 */
public class PayoutViewModel extends ViewModel {
}
