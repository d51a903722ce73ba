/*
 * Robolectric tests of SplashScreen covering four things: the ad shown after the splash delay and
 * the hand-off to MainActivity, removal of its network callback on destroy, both offer feeds
 * loaded once the network is up, and the toast when automatic time zone is off. Each test builds a
 * fresh activity. The timing tests advance the paused main looper's clock instead of sleeping, so
 * they run instantly and in a fixed order.
 */
package com.example.freebitcoin.earncryptocurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import host.AppHost;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static SplashScreen splash() {
        // setup drives the activity through create, start and resume, so everything its onCreate
        // schedules is queued before the test continues.
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static void passSplashTime() {
        // Moves the main looper's clock forward three seconds, running delayed posts; this must
        // cover the splash delay for the ad and hand-off tests to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void assertOpened(SplashScreen splash, Class<?> activity) {
        // getNextStartedActivity removes the recorded intent it returns, so a later call yields
        // the next one or null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        // isFinishing confirms the splash closed itself after starting the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsLoadedAdAndOpensMainActivityOnceItIsClosed() {
        SplashScreen splash = splash();
        passSplashTime();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing is started while the ad is showing; MainActivity opens only after the ad is
        // dismissed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ad.dismiss();
        // Runs the work queued by the dismissal before checking what was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(splash, MainActivity.class);
    }

    @Test
    public void withoutAdOpensMainActivityAtOnce() {
        SplashScreen splash = splash();
        // Clearing the field before the delay elapses makes the splash take its no-ad path.
        splash.interstitialAd = null;
        passSplashTime();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpened(splash, MainActivity.class);
    }

    @Test
    public void stopsListeningToTheNetworkOnceDestroyed() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowConnectivityManager network = shadowOf(controller.get().connectivityManager);
        // Exactly one callback is registered during setup, and destroy must remove it.
        assertEquals(1, network.getNetworkCallbacks().size());
        controller.destroy();
        assertTrue(network.getNetworkCallbacks().isEmpty());
    }

    @Test
    public void networkUpFetchesBothOfferFeeds() throws Exception {
        AppHost.launch();
        // Checks the first offer's title and that its offer_url ends with the launching user's
        // sub_id.
        assertEquals("Tile Match", SplashScreen.ixtarelOffers.getJSONObject(0).getString("title"));
        assertTrue(SplashScreen.ixtarelOffers.getJSONObject(0).getString("offer_url").endsWith("sub_id=demo-user"));
        // Both sides pass through JSONObject.toString, so the stub file and the stored feed are
        // compared in the same serialised form.
        String offerToro = new String(Files.readAllBytes(Paths.get("stubs/data/offertoro_offers.json")), "UTF-8");
        assertEquals(new JSONObject(offerToro).toString(), SplashScreen.offerToroOffers.toString());
    }

    @Test
    public void tellsUserOnlyWhenAutomaticTimeZoneIsOff() {
        // 1 means automatic time zone is on, so no toast; 0 means off, so a toast is expected.
        assertFalse(toldAfterSplash(1));
        assertTrue(toldAfterSplash(0));
    }

    private static boolean toldAfterSplash(int autoTimeZone) {
        // Resets the toast count so toasts from an earlier call do not count.
        ShadowToast.reset();
        // Written before splash() so the activity's check reads the value under test.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, autoTimeZone);
        splash();
        // AsyncTasks run one after another: once this one is done, the splash's check is done too.
        AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
        // Keeps running looper work until the marker task reports FINISHED.
        AppHost.idleUntil(() -> after.getStatus() == AsyncTask.Status.FINISHED);
        // Any toast at all counts, so the result is true whenever the splash warned.
        return ShadowToast.shownToastCount() > 0;
    }
}
