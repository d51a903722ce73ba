// Test-side host (not part of the app): starts the stand-in server, brings the network up, idles the
// main looper, and launches the app the way Android would (SplashScreen through its launcher intent).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.example.freebitcoin.earncryptocurrency.SplashScreen;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public final class AppHost {
    private AppHost() {
    }

    public static void startServers() {
        StandInServer.start();
    }

    /** Tells every registered network callback that the network is available. */
    public static void networkUp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
    }

    /** Idles the main looper in small steps until done is true; fails after about 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app as a new user "demo-user" and returns the MainActivity the splash opens. */
    public static MainActivity launch() {
        startServers();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "demo-user");
        SplashScreen.ixtarelOffers = null;
        SplashScreen.offerToroOffers = null;
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null || !SplashScreen.class.getName().equals(launcher.getComponent().getClassName())) {
            throw new AssertionError("the launcher intent does not open SplashScreen: " + launcher);
        }
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        networkUp();
        try {
            idleUntil(() -> SplashScreen.ixtarelOffers != null && SplashScreen.offerToroOffers != null);
        } catch (AssertionError refused) {
            // A feed that refuses (other keys, -Dapp.settings) leaves its offers null; the splash goes on.
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not open MainActivity: " + next);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
