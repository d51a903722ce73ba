/*
 * Hosts four tabs in one container and holds two static objects that other screens read. onCreate
 * creates the survey wall object and starts an asynchronous interstitial load. It then wires the
 * bottom navigation to showTab, which builds a fresh fragment for each selection and swaps it into
 * the container. The ad is stored only when a load succeeds, so rewardedAd stays null until one
 * does.
 */
package com.example.freebitcoin.earncryptocurrency;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.freebitcoin.earncryptocurrency.ui.home.HomeFragment;
import com.example.freebitcoin.earncryptocurrency.ui.payout.PayoutFragment;
import com.example.freebitcoin.earncryptocurrency.ui.profile.ProfileFragment;
import com.example.freebitcoin.earncryptocurrency.ui.surveys.SurveyFragment;
import com.freebitcoin.earnbtc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import cpx.CpxResearch;

/**
 * Opened by SplashScreen. A bottom navigation swaps Home, Surveys, Payout and Profile; Home comes
 * first. It also loads the ad that PayoutFragment shows and creates the survey wall.
 */
public class MainActivity extends AppCompatActivity {

    /** Shown by PayoutFragment, which clears it once shown. */
    public static InterstitialAd rewardedAd;
    /**
     * Static, so it outlives this activity. Each run of onCreate replaces it with a new instance
     * tied to the new activity.
     */
    public static CpxResearch cpxResearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cpxResearch = new CpxResearch(this);
        // The load completes later, off this call. A failed load is ignored, so rewardedAd keeps
        // its previous value, which is null on a first launch.
        InterstitialAd.load(this, getString(R.string.payout_interstitial_ad), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                rewardedAd = ad;
            }
        });

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Returning true tells the view to mark the tapped item as selected.
        navView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // After recreation the fragment manager restores the fragment that was showing, so Home is
        // added only on a fresh start; adding it again would replace the restored tab.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home);
        }
    }

    /**
     * Every selection builds a new fragment, so a tab's state is not kept across switches. Any id
     * not matched below falls back to Home.
     */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.navigation_surveys) {
            fragment = new SurveyFragment();
        } else if (itemId == R.id.navigation_payout) {
            fragment = new PayoutFragment();
        } else if (itemId == R.id.navigation_profile) {
            fragment = new ProfileFragment();
        } else {
            fragment = new HomeFragment();
        }
        // replace removes whatever fragment was in the container. With no back-stack entry, Back
        // does not step through earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }
}
