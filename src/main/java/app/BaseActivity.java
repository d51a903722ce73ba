/*
 * Common parent that refreshes the shared theme colours every time a screen is created.
 */
package app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import core.AppTheme;

/**
 * Base of the survey screens. Each screen made hands its context to AppTheme, so the theme
 * colours are read from the app before the screen tints its views.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the subclass's own code, so a subclass that reads
        // primaryColor after its super call gets the refreshed value.
        AppTheme.getInstance().attach(this);
    }
}
