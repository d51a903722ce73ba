/*
 * AsyncTask whose background step reads two Settings.Global flags and whose UI-thread step shows a
 * long toast when either flag is off.
 */
package tasks;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import com.example.freebitcoin.earncryptocurrency.SplashScreen;

/**
 * Reads the device's automatic time zone and time settings off the UI thread and, where either is
 * off, asks the user to turn it on.
 */
public class timeZoneChecker extends AsyncTask<Void, Void, Boolean> {

    private final SplashScreen activity;

    public timeZoneChecker(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ContentResolver resolver = activity.getContentResolver();
        // Each setting defaults to 1 when absent, so only an explicit 0 counts as off; the &&
        // means both AUTO_TIME_ZONE and AUTO_TIME must be 1.
        return Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1) == 1
                && Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 1) == 1;
    }

    @Override
    protected void onPostExecute(Boolean automatic) {
        // onPostExecute runs on the UI thread, where the toast can be shown.
        if (!automatic) {
            Toast.makeText(activity, "Please turn on automatic date, time and time zone", Toast.LENGTH_LONG).show();
        }
    }
}
