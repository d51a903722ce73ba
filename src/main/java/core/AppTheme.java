/*
 * A lazily created singleton holding two colours read from theme attributes. attach keeps the
 * application context and reads using the given screen context. onActivityResumed reads again
 * through the kept context and does nothing before the first attach.
 */
package core;

import android.content.Context;
import android.content.res.TypedArray;

import com.freebitcoin.earnbtc.R;

/**
 * The survey screens' colours, taken from the app's theme (colorPrimary and colorAccent).
 */
public final class AppTheme {

    private static AppTheme instance;

    public int primaryColor;
    public int accentColor;

    private Context appContext;

    /**
     * synchronized so two threads calling at once cannot create separate instances.
     */
    public static synchronized AppTheme getInstance() {
        if (instance == null)
            instance = new AppTheme();
        return instance;
    }

    public void attach(Context context) {
        // Keeps the application context rather than the screen, so the singleton does not hold on
        // to a finished activity.
        appContext = context.getApplicationContext();
        read(context);
    }

    /**
     * Reads the colours again, so a screen that comes back shows the app's current theme.
     */
    public void onActivityResumed() {
        if (appContext != null)
            read(appContext);
    }

    private void read(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.colorPrimary, R.attr.colorAccent});
        // If the attribute is missing, the previous value is kept; before the first successful
        // read that value is 0.
        primaryColor = a.getColor(0, primaryColor);
        accentColor = a.getColor(1, accentColor);
        // Returns the TypedArray for reuse; it must not be read after this call.
        a.recycle();
    }
}
