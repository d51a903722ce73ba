/*
 * A plain holder for the Home screen's views, filled once through the constructor. It looks
 * nothing up, has no behaviour and keeps no state beyond these final references.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_home that HomeFragment uses, looked up by HomeFragment.onCreateView.
 */
public final class FragmentHomeBinding {

    /**
     * The top view of the layout; every other field is a view somewhere inside it.
     */
    public final NestedScrollView rootView;
    /**
     * The roll button and the card around it are kept separately, so each can be shown or hidden
     * on its own.
     */
    public final AppCompatButton btnRoll;
    public final TextView congratulationsTextView;
    public final CardView congroCardView;
    public final RelativeLayout luckyNumbDisplayRelativeLayout;
    public final ProgressBar progressBar;
    public final CardView rollBtnCardView;
    /**
     * The five digit views, held in order 0 to 4.
     */
    public final TextView rollTextView0, rollTextView1, rollTextView2, rollTextView3, rollTextView4;
    public final RelativeLayout rollTimerRelativeLayout;
    /**
     * The list that OffersAdapter-style rows are shown in on Home.
     */
    public final RecyclerView tasksRecyclerView;
    public final TextView timerRollTV;

    /**
     * Arguments are assigned in the same order as the fields. Swapping two arguments of the same
     * type, such as two TextViews, would compile but bind the wrong view, so callers must keep
     * this order.
     */
    public FragmentHomeBinding(NestedScrollView rootView, AppCompatButton btnRoll, TextView congratulationsTextView,
                               CardView congroCardView, RelativeLayout luckyNumbDisplayRelativeLayout, ProgressBar progressBar,
                               CardView rollBtnCardView, TextView rollTextView0, TextView rollTextView1, TextView rollTextView2,
                               TextView rollTextView3, TextView rollTextView4, RelativeLayout rollTimerRelativeLayout,
                               RecyclerView tasksRecyclerView, TextView timerRollTV) {
        this.rootView = rootView;
        this.btnRoll = btnRoll;
        this.congratulationsTextView = congratulationsTextView;
        this.congroCardView = congroCardView;
        this.luckyNumbDisplayRelativeLayout = luckyNumbDisplayRelativeLayout;
        this.progressBar = progressBar;
        this.rollBtnCardView = rollBtnCardView;
        this.rollTextView0 = rollTextView0;
        this.rollTextView1 = rollTextView1;
        this.rollTextView2 = rollTextView2;
        this.rollTextView3 = rollTextView3;
        this.rollTextView4 = rollTextView4;
        this.rollTimerRelativeLayout = rollTimerRelativeLayout;
        this.tasksRecyclerView = tasksRecyclerView;
        this.timerRollTV = timerRollTV;
    }
}
