/*
 * Runs the launch screen. onCreate starts the ad SDKs, creates a Volley queue and registers a
 * network callback whose onAvailable starts two AsyncTasks, each adding one offers request to that
 * queue. The request listeners write the results into the static fields ixtarelOffers and
 * offerToroOffers. Meanwhile an AdMob interstitial loads into interstitialAd, and a three-second
 * timer then either shows it and opens MainActivity once it is dismissed, or opens MainActivity at
 * once. getCountryCode supplies the country for both request URLs, and onDestroy unregisters the
 * network callback.
 */
package com.example.freebitcoin.earncryptocurrency;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.freebitcoin.earnbtc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.timeZoneChecker;

public class SplashScreen extends AppCompatActivity {

    public String logTag = "SPLASH_SCREEN";

    /**
     * Written on Volley's response callback. It is null until the first successful fetch and is
     * replaced on each later one, because onAvailable can start new fetches.
     */
    public static JSONArray ixtarelOffers;
    /**
     * Set by OfferObjectListener. OffersErrorListener discards failures, so this stays null until
     * a request succeeds.
     */
    public static JSONObject offerToroOffers;
    public static String fallbackKey = "";
    public static String androidId;
    /**
     * Used in onFinish in place of androidId when Settings returned null.
     */
    public String deviceIdFallback = "";
    public ConnectivityManager connectivityManager;
    /**
     * Created in onCreate before the network callback is registered, so the tasks started from
     * onAvailable never see it null.
     */
    public RequestQueue requestQueue;
    /**
     * Set by the load callback and cleared on load failure or once shown. onFinish reads it to
     * choose between showing the ad and moving on directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Builds the array-offers URL from the native keys, the country and ANDROID_ID as sub_id. It
     * only enqueues the request, so the HTTP call and the listener run on Volley's side and the
     * background thread returns at once.
     */
    public final class IxtarelOffersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            String ixtarelApiKey = SplashScreen.this.ixtarelApiKey();
            String ixtarelApiSecret = SplashScreen.this.ixtarelApiSecret();
            String countryCode = getCountryCode(SplashScreen.this);
            String device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // A null country becomes an empty parameter, so the URL is still well formed when no
            // SIM or network country is known.
            String IXTAREL_OFFERS_REQUEST_URL = "https://api.ixtarel.com/v2/offers?api_key=" + ixtarelApiKey + "&api_secret=" + ixtarelApiSecret + "&device=" + "android" + "&country=" + (countryCode != null ? countryCode : "") + "&sub_id=" + device_id;
            IxtarelOffersRequest ixtarelOffersRequest = new IxtarelOffersRequest(IXTAREL_OFFERS_REQUEST_URL,
                    new OffersArrayListener(), new PrintingErrorListener());
            requestQueue.add(ixtarelOffersRequest);
            return null;

        }
    }
    /**
     * Same pattern for the object endpoint. It uses JsonObjectRequest, which matches the cast in
     * OfferObjectListener.
     */
    public final class OfferToroOffersTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            String countryCode = getCountryCode(SplashScreen.this);
            String OFFERTORO_OFFERS_REQUEST_URL = "https://www.offertoro.com/api/?pubid=PUB_ID&appid=APP_ID&secretkey=" + offerToroSecretKey() + "&country=" + (countryCode != null ? countryCode : "") + "&platform=mobile&device=android&format=json";
            // With a null request body this Volley constructor sends a GET.
            JsonObjectRequest offerToroRequest = new JsonObjectRequest(OFFERTORO_OFFERS_REQUEST_URL, null,
                    new OfferObjectListener(), new OffersErrorListener());
            requestQueue.add(offerToroRequest);
            return null;
        }
    }

    /**
     * Implemented in the library loaded by the static block below, so that library must be loaded
     * before any task calls these.
     */
    public native String ixtarelApiKey();
    public native String ixtarelApiSecret();
    public native String offerToroSecretKey();

    static {
        // Runs when the class loads, before any instance exists, so the native methods are bound
        // before onCreate or a task can call them.
        System.loadLibrary("keys");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        requestQueue = Volley.newRequestQueue(this);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        // onAvailable fires for every network that matches this request, so the offer fetches can
        // run more than once during the splash. onDestroy unregisters the callback.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

        timeZoneChecker timeZoneChecker = new timeZoneChecker(SplashScreen.this);
        timeZoneChecker.execute();

        // May be null, and onFinish swaps in deviceIdFallback before logging, because Log.d needs
        // a non-null message.
        androidId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        String appId = getString(R.string.adcolony_app_id);
        AdColony.configure(SplashScreen.this,  appId);

        // Waits 3000 ms, and the 1000 ms ticks do nothing. The splash therefore lasts three
        // seconds whether or not the ad or the offers have arrived, and an ad still loading at
        // that point is not shown.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if(androidId == null) {
                    androidId = deviceIdFallback;
                }

                Log.d(logTag, androidId);
                if(interstitialAd != null) {
                    interstitialAd.show(SplashScreen.this);
                    // MainActivity starts only from onAdDismissedFullScreenContent, so the user
                    // moves on only after closing the ad.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // An interstitial can be shown only once, so the reference is dropped
                            // as soon as it appears.
                            interstitialAd = null;
                        }
                    });
                }
                else {
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
        // Initialize  AdMob  Ad.
        String adUnitId = getString(R.string.home_interstitial_admob_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously. The result reaches the timer only through the interstitialAd field
        // written in these callbacks.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                Log.d(logTag, "Fail to load Admob Int Ad");
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                interstitialAd = mInterstitialAd;
                Log.d(logTag, "Admob Int Ad Loaded");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the system would keep calling a
        // callback that references the destroyed activity.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    /**
     * A field initializer runs during construction, so this exists before onCreate registers it.
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Log.d(logTag, "Network Callback: onAvailable");
            // New task objects are needed on every call because an AsyncTask instance can execute
            // only once.
            new IxtarelOffersTask().execute();
            new OfferToroOffersTask().execute();
            super.onAvailable(network);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.d(logTag, "Network Callback: onLose");
            Toast.makeText(SplashScreen.this, "Please Connect to the Internet", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Tries the SIM country first, then the network country unless the phone is CDMA. A value is
     * accepted only if it has exactly two characters and is uppercased with Locale.US, so "us"
     * becomes "US" whatever the device locale.
     */
    public static String getCountryCode(Context context) {

        String countryCode;

        try {

            // A missing telephony service leaves tm null, and the resulting exception is caught
            // below, giving null.
            final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            countryCode = tm.getSimCountryIso();

            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toUpperCase(Locale.US);
            // The network country is unreliable on CDMA phones
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = tm.getNetworkCountryIso();

                if (countryCode != null && countryCode.length() == 2)
                    return countryCode.toUpperCase(Locale.US);
            }

        }
        catch (Exception e) { }

        // Reached when there is no SIM, no usable network country, or any exception. Callers turn
        // null into an empty country parameter.
        return null;
    }
}
