/*
 * Robolectric tests for the home screen: each test launches the app through AppHost, reopens Home
 * as its own user id, then drives the offers list, the free roll, its cooldown timer and the ads
 * around the roll. Server answers arrive asynchronously, so tests wait on them with
 * AppHost.idleUntil, while timed behaviour is pushed forward on the paused main looper with
 * idleFor. The tests read and write HomeFragment fields and SplashScreen statics directly, so they
 * must stay in the fragment's package and change whenever those members are renamed.
 */
package com.example.freebitcoin.earncryptocurrency.ui.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.SurveysWelcomeActivity;

import java.time.Duration;
import java.util.Locale;
import java.util.UUID;

import host.AppHost;
import model.Offer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set by home(); tests read it afterwards to look at the activities and dialogs that Home
     * started.
     */
    MainActivity activity;

    /** Launches the app, then opens Home again as the given user. */
    HomeFragment home(String user) {
        activity = AppHost.launch();
        // The id must be set before Home is reselected below, so the fragment built by that
        // selection uses this user rather than the one AppHost launched with.
        SplashScreen.androidId = user;
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        // Idling runs the navigation transaction, so findFragmentById returns the newly built
        // HomeFragment.
        shadowOf(getMainLooper()).idle();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static String newUser() {
        // A random id per test means a roll made by an earlier test cannot leave this user in
        // cooldown.
        return "user-" + UUID.randomUUID();
    }

    static void idleFor(int seconds) {
        // Advances the looper's virtual clock, so countdown timers tick through the given seconds
        // without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void waitForToast(String start) {
        // String.valueOf turns a missing toast into "null", which matches none of the expected
        // prefixes, so the wait keeps going instead of throwing.
        AppHost.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start));
    }

    @Test
    public void offersListShowsBothFeedsWithinLimitsAndOpensTheOffer() {
        String user = newUser();
        HomeFragment f = home(user);
        // The adapter appears once the offers are loaded, and by then the progress bar must be
        // hidden.
        AppHost.idleUntil(() -> f.offersAdapter != null);
        assertEquals(View.GONE, f.progressBar.getVisibility());
        assertEquals(33, f.offersAdapter.getItemCount()); // the feeds have 14 and 25
        // Counts the rows whose URL holds the counted marker: 33 rows are shown out of the 39 feed
        // entries, 23 of them match, and toro keeps the last match's index for the row check
        // below.
        int toro = -1, toroCount = 0;
        for (int i = 0; i < f.displayedOffers.size(); i++) {
            if (f.displayedOffers.get(i).offerUrl.contains("offertoro")) {
                toroCount++;
                toro = i;
            }
        }
        assertEquals(23, toroCount);
        Offer offer = f.displayedOffers.get(toro);
        RecyclerView list = f.tasksRecyclerView;
        // Width is fixed at 480 px and height is left unspecified, so every row is laid out and
        // findViewHolderForAdapterPosition does not return null for a row far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(toro).itemView;
        assertEquals(offer.title, ((TextView) row.findViewById(R.id.offerTitleTextView)).getText().toString());
        assertEquals(offer.amount, ((TextView) row.findViewById(R.id.offerAmountTextView)).getText().toString());
        // Clicking the row must open the offer URL with ACTION_VIEW, and that URL must carry
        // user_id for the current user, not for the launch user.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(offer.offerUrl, opened.getDataString());
        assertTrue(opened.getDataString().contains("user_id=" + user));
    }

    @Test
    public void leavingHomeBeforeTheFeedsArriveStopsPolling() {
        home(newUser());
        // With one feed hidden, the reopened Home keeps waiting for offers; the feed is put back
        // only after Home is left, so any poll still running would find it and build an adapter.
        JSONArray feed = SplashScreen.ixtarelOffers;
        SplashScreen.ixtarelOffers = null;
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(getMainLooper()).idle();
        HomeFragment f = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        nav.setSelectedItemId(R.id.navigation_surveys);
        shadowOf(getMainLooper()).idle();
        SplashScreen.ixtarelOffers = feed;
        // One second of real time, with the looper idled again and again, gives a poll that is
        // still running the chance to fire; a null adapter shows that polling stopped when the
        // fragment was left.
        long end = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(f.offersAdapter);
    }

    @Test
    public void availabilityAnswers() {
        // An empty user id makes the roll unavailable: a toast starting with this text appears and
        // the roll card is hidden.
        HomeFragment noUser = home("");
        waitForToast("Free roll not available!");
        assertEquals(View.GONE, noUser.rollButtonCard.getVisibility());

        HomeFragment f = home(newUser());
        // The button becomes enabled once the backend reports that the roll is available.
        AppHost.idleUntil(() -> f.rollButton.isEnabled());
        assertEquals("ROLL!", f.rollButton.getText().toString());
        assertEquals(View.VISIBLE, f.rollButtonCard.getVisibility());
        assertEquals(View.GONE, f.rollTimerLayout.getVisibility());
    }

    @Test
    public void rollReachesTheBackendThenCoolsDown() {
        HomeFragment f = home(newUser());
        AppHost.idleUntil(() -> f.rollButton.isEnabled());
        f.rollButton.performClick();
        assertEquals(View.VISIBLE, f.luckyNumberLayout.getVisibility());
        // After the click the number runs for a while; 4 s of looper time lets it settle, and the
        // five digit views then read luckyNumber zero-padded, for example 42 as 00042.
        idleFor(4);
        String shown = "" + f.rollDigit0.getText() + f.rollDigit1.getText() + f.rollDigit2.getText() + f.rollDigit3.getText() + f.rollDigit4.getText();
        assertEquals(String.format(Locale.US, "%05d", f.luckyNumber), shown);
        assertTrue(f.rewardAdDialog.isShowing());
        int points = f.points;
        assertTrue(points > 0);

        // Declining the reward ad credits the points that were won; the congratulation text names
        // them, and the timer starts at 60:00 for a one-hour cooldown.
        f.noThanksButton.performClick();
        AppHost.idleUntil(() -> f.congratsCard.getVisibility() == View.VISIBLE && "60:00".contentEquals(f.timerText.getText()));
        assertTrue(f.congratulationsText.getText().toString().contains(points + " coins"));
        assertEquals(View.GONE, f.rollButtonCard.getVisibility());

        // The play button of the sign-up dialog closes the dialog and opens the surveys welcome
        // screen.
        assertTrue(f.signUpDialog.isShowing());
        f.signUpDialog.findViewById(R.id.playNowBtn).performClick();
        assertFalse(f.signUpDialog.isShowing());
        assertEquals(SurveysWelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Keeps the running timer so the test can tell when the second request replaces it.
        CountDownTimer cooldown = f.rollCountdown;
        HomeFragment.sendRollRequest(f);
        waitForToast("Roll not available : ");
        AppHost.idleUntil(() -> f.rollCountdown != cooldown); // asked again before the clock moves on

        // 3600 - 75 = 3525 s have passed, which leaves 75 s, shown as mm:ss 01:15; the last 75 s
        // end the cooldown, hide the timer and bring the roll button back.
        idleFor(3600 - 75);
        assertEquals("01:15", f.timerText.getText().toString());
        idleFor(75);
        AppHost.idleUntil(() -> f.rollTimerLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, f.rollButton.getVisibility());
    }

    @Test
    public void adsAroundTheRoll() {
        HomeFragment f = home(newUser());
        // Waits for the interstitial, the rewarded ad and roll availability, which load
        // independently of each other.
        AppHost.idleUntil(() -> f.adColonyInterstitial != null && f.rewardLoaded && f.rollButton.isEnabled());
        // The five-second label counts down and is empty once it reaches zero.
        assertEquals("Ad starts in 5 s", f.adStartsInText.getText().toString());
        idleFor(5);
        assertEquals("", f.adStartsInText.getText().toString());

        f.rollButton.performClick();
        idleFor(4);
        int won = f.points;
        // The reward button shows a separate ad dialog; dismissing it must raise points above the
        // rolled amount and show the congratulation card with the new total.
        f.rewardAdButton.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(f.rewardAdDialog, ad);
        ad.dismiss();
        AppHost.idleUntil(() -> f.congratsCard.getVisibility() == View.VISIBLE);
        assertTrue(f.points > won);
        assertTrue(f.congratulationsText.getText().toString().contains(f.points + " coins"));
        // The close icon must dismiss the sign-up dialog.
        f.signUpDialog.findViewById(R.id.closeBtnImageView).performClick();
        assertFalse(f.signUpDialog.isShowing());
    }
}
