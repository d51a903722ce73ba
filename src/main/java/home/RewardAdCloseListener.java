/*
 * The reward dialog's close icon closes the dialog and sends the roll with no ad reward.
 */
package home;

import android.view.View;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;

/**
 * The reward dialog's close icon: like "No thanks", sends the roll with the points as they are.
 */
public final class RewardAdCloseListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public RewardAdCloseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rewardAdDialog.dismiss();
        // Same call as the No thanks path, so points stay at the value set by the roll.
        HomeFragment.sendRollRequest(fragment);
    }
}
