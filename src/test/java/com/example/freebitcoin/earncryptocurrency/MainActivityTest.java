/*
 * Robolectric test that launches MainActivity through AppHost. It checks that Home is shown first
 * and that the static cpxResearch and rewardedAd handles are set. It then selects each
 * bottom-navigation tab in turn and checks that the nav host shows the matching fragment.
 */
package com.example.freebitcoin.earncryptocurrency;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.example.freebitcoin.earncryptocurrency.ui.payout.PayoutFragment;
import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.example.freebitcoin.earncryptocurrency.ui.surveys.SurveyFragment;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads whichever fragment currently fills nav_host_fragment, so it reflects the last
     * navigation that has finished.
     */
    private static Class<?> shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getClass();
    }

    @Test
    public void showsHomeFirstAndEachTabOpensItsScreen() {
        MainActivity main = AppHost.launch();
        assertSame(HomeFragment.class, shown(main));
        assertNotNull(MainActivity.cpxResearch);
        assertNotNull(MainActivity.rewardedAd);

        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_surveys, R.id.navigation_payout, R.id.navigation_profile, R.id.navigation_home};
        // screens[i] is the fragment expected after selecting tabs[i]; ending on Home checks that
        // returning to the start tab works.
        Class<?>[] screens = {SurveyFragment.class, PayoutFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Runs pending main-looper work so the fragment transaction completes before the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(screens[i], shown(main));
        }
    }
}
