/*
 * A two-second animation ticking every 100 ms that reads the fragment's random and luckyNumber and
 * writes points and pendingRollTask. At the end it schedules Task, which fills in and shows the
 * reward dialog.
 */
package home;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.freebitcoin.earnbtc.R;

import java.util.Locale;

/**
 * Spins random digits in the five roll digits, then stops on the fragment's luckyNumber, sets the
 * points it wins and, a moment later, offers the reward dialog (Task).
 * Points by lucky number: 0-8999 give 20, 9000-9899 give 100, 9900-9989 give 500, 9990-9999 give 2000.
 */
public class RollAnimationTimer extends CountDownTimer {

    public final HomeFragment fragment;

    public RollAnimationTimer(HomeFragment fragment) {
        super(2000, 100);
        this.fragment = fragment;
    }

    /**
     * Builds a new array on each call, in left-to-right display order.
     */
    public TextView[] digits() {
        return new TextView[]{fragment.rollDigit0, fragment.rollDigit1, fragment.rollDigit2, fragment.rollDigit3, fragment.rollDigit4};
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (TextView digit : digits()) {
            // Only the displayed digits change; luckyNumber is untouched until onFinish.
            digit.setText(String.valueOf(fragment.random.nextInt(10)));
        }
    }

    @Override
    public void onFinish() {
        // Zero-padded to five characters, one per digit view: 42 becomes 00042.
        String lucky = String.format(Locale.US, "%05d", fragment.luckyNumber);
        TextView[] digits = digits();
        for (int i = 0; i < digits.length; i++) {
            digits[i].setText(lucky.substring(i, i + 1));
        }
        int n = fragment.luckyNumber;
        // For example, 9950 is not below 9000 or 9900 but is below 9990, so it wins 500. Any value
        // above 9999 also gives 2000.
        fragment.points = n < 9000 ? 20 : n < 9900 ? 100 : n < 9990 ? 500 : 2000;
        // Kept on the fragment so the pending dialog can be found; Task clears it when it runs.
        fragment.pendingRollTask = new Task(fragment);
        // Posted to the main looper so the dialog is touched on the UI thread. The one-second
        // delay leaves the final digits on screen before the dialog appears.
        new Handler(Looper.getMainLooper()).postDelayed(fragment.pendingRollTask, 1000);
    }

    /** Shows the reward dialog for the points won; its ad button works only once a rewarded ad has loaded. */
    public static final class Task implements Runnable {

        public final HomeFragment fragment;

        public Task(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Cleared first, marking that no reward dialog is pending any more.
            fragment.pendingRollTask = null;
            fragment.rewardDescriptionText.setText(fragment.context.getString(R.string.reward_description, fragment.points));
            // With no loaded ad, only No thanks and the close icon remain usable.
            fragment.rewardAdButton.setEnabled(fragment.rewardLoaded);
            fragment.rewardAdDialog.show();
        }
    }
}
