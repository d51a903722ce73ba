/*
 * Holds the Payout screen's views as final references passed in through one long constructor. It
 * looks nothing up and has no behaviour. Unlike ProfileBinding it does not implement ViewBinding,
 * so it offers no getRoot; callers read rootView directly.
 */
package databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_payout that PayoutFragment uses, in the order it looks them up.
 */
public final class FragmentPayoutBinding {
    /**
     * The top view of the layout; the other fields are views inside it.
     */
    public final RelativeLayout rootView;
    /**
     * The TextViews are grouped by declaration, not by tier; the tier texts keep their five, ten
     * and twenty names.
     */
    public final TextView balanceToBTCTV, fiveDollarToBTCTV, fiveThousandCoinsTV, payoutCoinTextView,
            priceFiveDollar, priceTenDollar, priceTwentyDollar;
    /**
     * One row per payout tier, matching the tier texts above.
     */
    public final RelativeLayout relativeLayoutFiveDollar, relativeLayoutTenDollar, relativeLayoutTwentyDollar;
    public final ScrollView scrollView;
    public final TextView tenDollarToBTCTV, tenThousandCoinsTV, transactionTextView;
    /**
     * The list of past transactions, with transactionTextView as its label.
     */
    public final RecyclerView transactionsRecyclerView;
    public final TextView twentyDollarToBTCTV, twentyThousandCoinsTV;
    /**
     * The button that starts a withdrawal, inside withdrawRelativeLayout with withdrawTextView.
     */
    public final Button withdrawBtn;
    public final RelativeLayout withdrawRelativeLayout;
    public final TextView withdrawTextView;

    /**
     * Twenty-one parameters, most of them TextView. The compiler cannot catch a swap between
     * same-typed arguments, so the caller's order must match this list exactly, or a view will
     * show another view's text.
     */
    public FragmentPayoutBinding(RelativeLayout rootView, TextView balanceToBTCTV, TextView fiveDollarToBTCTV,
            TextView fiveThousandCoinsTV, TextView payoutCoinTextView, TextView priceFiveDollar,
            TextView priceTenDollar, TextView priceTwentyDollar, RelativeLayout relativeLayoutFiveDollar,
            RelativeLayout relativeLayoutTenDollar, RelativeLayout relativeLayoutTwentyDollar,
            ScrollView scrollView, TextView tenDollarToBTCTV, TextView tenThousandCoinsTV,
            TextView transactionTextView, RecyclerView transactionsRecyclerView, TextView twentyDollarToBTCTV,
            TextView twentyThousandCoinsTV, Button withdrawBtn, RelativeLayout withdrawRelativeLayout,
            TextView withdrawTextView) {
        this.rootView = rootView;
        this.balanceToBTCTV = balanceToBTCTV;
        this.fiveDollarToBTCTV = fiveDollarToBTCTV;
        this.fiveThousandCoinsTV = fiveThousandCoinsTV;
        this.payoutCoinTextView = payoutCoinTextView;
        this.priceFiveDollar = priceFiveDollar;
        this.priceTenDollar = priceTenDollar;
        this.priceTwentyDollar = priceTwentyDollar;
        this.relativeLayoutFiveDollar = relativeLayoutFiveDollar;
        this.relativeLayoutTenDollar = relativeLayoutTenDollar;
        this.relativeLayoutTwentyDollar = relativeLayoutTwentyDollar;
        this.scrollView = scrollView;
        this.tenDollarToBTCTV = tenDollarToBTCTV;
        this.tenThousandCoinsTV = tenThousandCoinsTV;
        this.transactionTextView = transactionTextView;
        this.transactionsRecyclerView = transactionsRecyclerView;
        this.twentyDollarToBTCTV = twentyDollarToBTCTV;
        this.twentyThousandCoinsTV = twentyThousandCoinsTV;
        this.withdrawBtn = withdrawBtn;
        this.withdrawRelativeLayout = withdrawRelativeLayout;
        this.withdrawTextView = withdrawTextView;
    }
}
