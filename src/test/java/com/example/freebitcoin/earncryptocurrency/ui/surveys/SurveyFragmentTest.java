/*
 * Launches the app, enters the Surveys tab twice with a trip to Home in between, and expects the
 * no-survey message in surveyTextView each time, which shows that the answer also reaches the
 * newly built view.
 */
package com.example.freebitcoin.earncryptocurrency.ui.surveys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

    @Test
    public void surveysTabOpensTheWallEachTimeAndTellsWhenNoneIsOffered() {
        MainActivity main = AppHost.launch();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The second visit makes a new view: only a new openSurveyList brings the answer to it.
        for (int visit = 0; visit < 2; visit++) {
            nav.setSelectedItemId(R.id.navigation_surveys);
            // Idling lets the navigation finish and the survey answer arrive before the text is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = main.findViewById(R.id.surveyTextView);
            assertEquals("No survey available at this time.", text.getText().toString());
            nav.setSelectedItemId(R.id.navigation_home);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
