/*
 * Robolectric tests for the Payout screen, which is reached through the bottom navigation after
 * AppHost launches the app as demo-user. openPayout waits for both the BTC price and the coin
 * balance, because the tier prices, the withdraw check and the balance text all depend on them.
 * Tests then switch between the transactions tab and the withdraw tab, choose among the 5,000,
 * 10,000 and 20,000 coin tiers, and check what the withdraw button starts or refuses. The last
 * test checks the rewarded ad that MainActivity holds in a static field.
 */
package com.example.freebitcoin.earncryptocurrency.ui.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.example.freebitcoin.earncryptocurrency.ui.SendBTCActivity;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayoutFragmentTest {
    private MainActivity main;

    /** Launches the app as "demo-user", opens Payout from the bottom navigation and waits for both answers. */
    private PayoutFragment openPayout() {
        main = AppHost.launch();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_payout);
        shadowOf(Looper.getMainLooper()).idle();
        PayoutFragment payout = (PayoutFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Both values are zero before their answers arrive, so positive values mean the price feed
        // and the balance request have both answered.
        AppHost.idleUntil(() -> payout.btcPriceUsd > 0 && payout.coinBalance > 0);
        return payout;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly reads the text of any row without laying the list
        // out; view type 0 assumes the list has only one kind of row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTransactionsWithBalanceAndTierPrices() {
        PayoutFragment payout = openPayout();
        assertEquals(View.VISIBLE, payout.transactionsRecyclerView.getVisibility());
        assertEquals(View.GONE, payout.scrollView.getVisibility());
        // demo-user starts with 12000 coins and three transactions (rolls elsewhere may add more, newest first)
        assertTrue(payout.coinBalance >= 12000);
        assertEquals(String.valueOf(payout.coinBalance), payout.payoutCoinTextView.getText().toString());
        // balanceUsd is coins divided by 1000, so 12000 coins give 12.0 USD.
        assertEquals(payout.coinBalance / 1000.0, payout.balanceUsd, 1e-9);
        RecyclerView list = payout.transactionsRecyclerView;
        // Rows run newest first, so the last index is demo-user's oldest transaction, which stays
        // the last row when rolls add new ones.
        int last = list.getAdapter().getItemCount() - 1;
        assertTrue(last >= 2);
        assertEquals("Roll", rowText(list, last, R.id.transactionTypeTV));
        assertEquals("35 coins", rowText(list, last, R.id.transactionAmountTV));
        assertEquals("2024-05-01 21:05  Completed", rowText(list, last, R.id.transactionDateTV));
        // BTC at 60000 USD from the price feed
        assertEquals(60000.0, payout.btcPriceUsd, 0);
        // Each tier's dollars are divided by the 60000 price and shown to six decimals: 5/60000 =
        // 0.0000833 gives 0.000083, 10/60000 = 0.0001667 gives 0.000167, and 20/60000 = 0.0003333
        // gives 0.000333.
        assertEquals("0.000083 BTC", payout.fiveDollarToBtcTV.getText().toString());
        assertEquals("0.000167 BTC", payout.tenDollarToBtcTV.getText().toString());
        assertEquals("0.000333 BTC", payout.twentyDollarToBtcTV.getText().toString());
    }

    @Test
    public void tabsAndTiersSwitch() {
        PayoutFragment payout = openPayout();
        // The withdraw tab makes the list INVISIBLE rather than GONE, shows the tier scroll view
        // and starts on the 5,000 coin tier.
        payout.withdrawTextView.performClick();
        assertEquals(View.INVISIBLE, payout.transactionsRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, payout.scrollView.getVisibility());
        assertEquals(View.VISIBLE, payout.withdrawBtn.getVisibility());
        assertEquals(5000, payout.selectedAmount);
        payout.tenDollarLayout.performClick();
        assertEquals(10000, payout.selectedAmount);
        // The chosen tier's coin label turns opaque white and the other labels grey.
        assertEquals(0xFFFFFFFF, payout.tenThousandCoinsTV.getCurrentTextColor());
        assertEquals(0xFF9E9E9E, payout.fiveThousandCoinsTV.getCurrentTextColor());
        payout.transactionTextView.performClick();
        assertEquals(View.VISIBLE, payout.transactionsRecyclerView.getVisibility());
        assertEquals(View.GONE, payout.withdrawBtn.getVisibility());
    }

    @Test
    public void withdrawNeedsBalanceForSelectedTierAndPrice() {
        PayoutFragment payout = openPayout();
        payout.withdrawTextView.performClick();
        payout.tenDollarLayout.performClick();
        // With at least 12000 coins the 10,000 tier passes, so SendBTCActivity starts with the
        // coin amount and the BTC text of that tier.
        payout.withdrawBtn.performClick();
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(SendBTCActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(10000, send.getIntExtra("AmountValue", -1));
        assertEquals("0.000167 BTC", send.getStringExtra("totalBitcoins"));

        payout.twentyDollarLayout.performClick();
        // 20,000 coins are more than this balance, so only a toast appears and no activity starts.
        payout.withdrawBtn.performClick();
        assertEquals("Not have enough coins to withdraw", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        payout.fiveDollarLayout.performClick();
        payout.btcPriceUsd = 0; // as before the price feed has answered
        // A zero price blocks the withdrawal even though 5,000 coins are affordable.
        payout.withdrawBtn.performClick();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void interstitialShownOnEnteringPayoutThenDropped() {
        main = AppHost.launch();
        // The launch loads a rewarded ad into MainActivity's static field in the background;
        // waiting here makes sure it is ready before Payout is chosen.
        AppHost.idleUntil(() -> MainActivity.rewardedAd != null);
        Dialog before = ShadowDialog.getLatestDialog();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_payout);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad != before && ad.isShowing());
        // Entering Payout shows the ad and clears the field, and the field is still null after the
        // ad is dismissed.
        assertNull(MainActivity.rewardedAd);
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity.rewardedAd);
    }
}
