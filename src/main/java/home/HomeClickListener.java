/*
 * One listener class serves both reward-dialog buttons; the int given at construction picks the
 * path, and both paths close the dialog first.
 */
package home;

import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The reward dialog's buttons. 0 ("No thanks"): sends the roll with the points as they are.
 * 1 (the ad button): shows the rewarded ad, adds its reward to the points, and sends the roll
 * once the ad is closed.
 */
public final class HomeClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int button;

    public HomeClickListener(HomeFragment fragment, int button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        fragment.rewardAdDialog.dismiss();
        if (button == 0) {
            // The roll goes out with points still at the lucky-number value.
            HomeFragment.sendRollRequest(fragment);
            return;
        }
        // Any button value other than 0 takes the ad path. The flag is cleared before showing
        // because a loaded ad is shown once; RewardedAdLoadHandler sets it again on the next load.
        fragment.rewardLoaded = false;
        // Set before show so the dismissal is caught. The roll is sent on dismissal whether or not
        // a reward was earned.
        fragment.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                HomeFragment.sendRollRequest(fragment);
            }
        });
        fragment.rewardedAd.show(fragment.activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // The reward is counted in the roll only if it arrives before the dismissal
                // callback sends it.
                fragment.points += rewardItem.getAmount();
            }
        });
    }
}
