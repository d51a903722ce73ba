/*
 * A fixed five-second countdown that writes a starts-in message into the fragment every second,
 * then clears the text and shows the fragment's adColonyInterstitial.
 */
package home;

import android.os.CountDownTimer;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.freebitcoin.earnbtc.R;

/**
 * Started once the AdColony interstitial is filled: counts the seconds down in adStartsInText,
 * then shows that interstitial.
 */
public class AdStartTimer extends CountDownTimer {

    public final HomeFragment fragment;

    public AdStartTimer(HomeFragment fragment) {
        super(5000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so the text reads 5, 4, 3, 2, 1 rather than 4 to 0. For example, 4990 ms left
        // gives (4990 + 999) / 1000 = 5.
        fragment.adStartsInText.setText(fragment.context.getString(R.string.ad_starts_in, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        fragment.adStartsInText.setText("");
        fragment.adColonyInterstitial.show();
    }
}
