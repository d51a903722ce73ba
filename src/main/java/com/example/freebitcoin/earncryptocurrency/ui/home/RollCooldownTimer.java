/*
 * A countdown ticking once a second that writes MM:SS into the fragment's timerText and calls
 * checkRollAvailable when it runs out.
 */
package com.example.freebitcoin.earncryptocurrency.ui.home;

import android.os.CountDownTimer;

/**
 * The cooldown until the next free roll: shows the time left as MM:SS in timerText and, at the
 * end, asks the backend again whether the roll is available.
 */
public class RollCooldownTimer extends CountDownTimer {

    public final HomeFragment fragment;

    public RollCooldownTimer(HomeFragment fragment, long millis) {
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second. For example, 125400 ms left gives 125 s,
        // which shows as 02:05.
        int seconds = (int) (millisUntilFinished / 1000);
        fragment.timerText.setText(fragment.padTwoDigits(seconds / 60) + ":" + fragment.padTwoDigits(seconds % 60));
    }

    @Override
    public void onFinish() {
        // The last tick can come before zero, so the final text is set here explicitly.
        fragment.timerText.setText("00:00");
        fragment.checkRollAvailable();
    }
}
