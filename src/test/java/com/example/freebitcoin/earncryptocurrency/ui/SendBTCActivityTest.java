/*
 * Robolectric tests of SendBTCActivity against the servers AppHost starts. They cover
 * address-then-network validation and the network picker, the confirm sheet and its close button,
 * a confirmed withdrawal answered by the backend, and leaving by Up or Back. Each test gets a new
 * user id and an activity opened with the intent for the 5000-coin tier.
 */
package com.example.freebitcoin.earncryptocurrency.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.freebitcoin.earnbtc.R;

import crypto.SignatureUtils;

import host.AppHost;

import java.io.FileReader;
import java.net.URL;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendBTCActivityTest {
    /**
     * Static, so the count outlives the fresh test instance JUnit creates for each test method.
     */
    private static int users;
    private SendBTCActivity send;

    @Before
    public void setUp() {
        AppHost.startServers();
        // The prefix increment gives each test its own id, such as send-user-1, so coins credited
        // or spent in one test do not carry into another.
        SplashScreen.androidId = "send-user-" + ++users;
        // the intent PayoutFragment sends for the 5000-coin tier at 60000 USD
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendBTCActivity.class)
                .putExtra("AmountValue", 5000).putExtra("totalBitcoins", "0.000083 BTC");
        // setup runs the activity to the resumed state, so its views are built from the intent's
        // extras before the test body runs.
        send = Robolectric.buildActivity(SendBTCActivity.class, intent).setup().get();
    }

    /** Gives the user coins through a signed roll, as the Home screen's roll does. */
    private static void credit(String userId, int coins) throws Exception {
        // APP_SETTINGS names a properties file holding the roll endpoint and the key used to sign
        // rolls.
        Properties settings = new Properties();
        settings.load(new FileReader(System.getenv("APP_SETTINGS")));
        // Signs coins, user id and transaction id joined in that order, for example
        // "5000send-user-3T1"; the joined text must match what the roll endpoint verifies.
        String signature = SignatureUtils.sign(coins + userId + "T1", settings.getProperty("roll_secret_key"));
        // Opening and closing the stream is enough to send the GET; the reply body is never read.
        new URL(settings.getProperty("roll_url") + "?userId=" + userId + "&transactionId=T1&points=" + coins
                + "&signature=" + signature).openStream().close();
    }

    private void fillAndSend() {
        send.addressEditText.setText("bc1q test address");
        send.networkEditText.setText("Bitcoin");
        // With both fields set, the click creates and shows confirmDialog, whose views the tests
        // then read.
        send.findViewById(R.id.sendButton).performClick();
    }

    private String sheetText(int id) {
        // Looks the view up inside the sheet rather than the activity, because the confirm fields
        // live in the dialog.
        return ((TextView) send.confirmDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void addressThenNetworkRequiredAndNetworkIsPicked() {
        assertEquals("0.000083 BTC", send.amountEditText.getText().toString());
        // The amount comes from the totalBitcoins extra and cannot be edited.
        assertFalse(send.amountEditText.isFocusable());
        send.findViewById(R.id.sendButton).performClick();
        assertEquals("Please enter your bitcoin address", send.addressEditText.getError().toString());
        // No sheet is created while a field is missing; the address is checked before the network.
        assertNull(send.confirmDialog);
        send.addressEditText.setText("bc1q");
        send.findViewById(R.id.sendButton).performClick();
        assertEquals("Select network", send.networkEditText.getError().toString());
        assertNull(send.confirmDialog);

        send.networkEditText.performClick();
        ListView networks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the picker is the second network, BEP20.
        networks.performItemClick(null, 1, 1);
        assertEquals("BEP20", send.networkEditText.getText().toString());
    }

    @Test
    public void sendShowsConfirmSheetAndXClosesIt() {
        fillAndSend();
        assertTrue(send.confirmDialog.isShowing());
        assertEquals("Address : bc1q test address", sheetText(R.id.confirmAddressTV));
        assertEquals("Network : Bitcoin", sheetText(R.id.confirmNetworkTV));
        assertEquals("Amount : 0.000083 BTC", sheetText(R.id.confirmAmountTV));
        send.confirmDialog.findViewById(R.id.closeImageViewConfirmWithdraw).performClick();
        // Idles so the dismissal completes before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.confirmDialog.isShowing());
    }

    @Test
    public void confirmSendsWithdrawalAndShowsTheAnswer() throws Exception {
        // Credits exactly the 5000 coins the tier costs, so the first withdrawal is accepted and a
        // second one is refused.
        credit(SplashScreen.androidId, 5000);
        fillAndSend();
        send.confirmDialog.findViewById(R.id.confirmWithdrawBtn).performClick();
        // The backend's reply arrives asynchronously and shows up as a toast, so the test waits
        // for one.
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Withdrawal request received", ShadowToast.getTextOfLatestToast());
        // Only the accepted answer closes the sheet.
        assertFalse(send.confirmDialog.isShowing());

        // the 5000 coins are spent, so a second request is above the balance
        ShadowToast.reset();
        fillAndSend();
        send.confirmDialog.findViewById(R.id.confirmWithdrawBtn).performClick();
        AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // A refused request leaves the sheet open.
        assertTrue(send.confirmDialog.isShowing());
    }

    @Test
    public void upAndBackLeave() {
        // Up is delivered as the android.R.id.home menu item.
        send.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(send.isFinishing());
        // Built without the amount extras, to check that Back finishes the activity there too.
        SendBTCActivity other = Robolectric.buildActivity(SendBTCActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
