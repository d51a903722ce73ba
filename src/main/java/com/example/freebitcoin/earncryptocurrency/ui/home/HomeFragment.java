/*
 * Runs the home screen: a lucky-number roll gated by a server cooldown check, a list of offers
 * merged from two JSON feeds, and setup for rewarded ads and two dialogs. onCreateView binds the
 * views and hides the roll UI. The Volley reply in checkRollAvailable then shows either an enabled
 * roll button or a cooldown timer. A Timer polls every 300 ms on the UI thread until both
 * SplashScreen feeds are non-null, parses them, and counts finished feeds in loadStep so that
 * checkLoadComplete shuffles and refreshes the list once both are in. Helpers in the home package
 * get this instance and work through its public fields, so those fields are shared state.
 */
package com.example.freebitcoin.earncryptocurrency.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.freebitcoin.earnbtc.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import adapter.OffersAdapter;

import crypto.SignatureUtils;

import databinding.FragmentHomeBinding;

import home.AdStartTimer;
import home.HomeClickListener;
import home.HomeViewModel;
import home.PlayNowListener;
import home.RewardAdCloseListener;
import home.RewardedAdLoadHandler;
import home.RollAnimationTimer;
import home.RollErrorListener;
import home.RollResponseListener;
import home.SignUpCloseListener;

import model.Offer;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import androidx.viewbinding.ViewBindings;

public class HomeFragment extends Fragment {

    /**
     * Not assigned anywhere in this class, so it stays null unless code holding a reference to
     * this fragment sets it.
     */
    public RewardedInterstitialAd rewardedAd;
    /**
     * Starting value for loadStep, which is reset to it each time the view is created.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * The amount that sendRollRequest puts in the URL and signs. Nothing in this class changes it,
     * so it stays 0 unless a helper holding this fragment assigns it.
     */
    public int points = 0;
    /**
     * Registered with the AdColony SDK in onCreateView before the interstitial is requested.
     */
    public HomeRewardListener rewardListener = new HomeRewardListener();
    public TextView timerText, rewardDescriptionText, adStartsInText;
    public RelativeLayout luckyNumberLayout, rollTimerLayout;
    public CardView rollButtonCard, congratsCard;
    public TextView rollDigit0, rollDigit1, rollDigit2, rollDigit3, rollDigit4;
    public TextView congratulationsText;
    public AppCompatButton rollButton;
    /**
     * Drawn fresh on every roll click, in the range 0 to 9999, and read from here by
     * RollAnimationTimer.
     */
    public int luckyNumber;
    public String logTag = "Home_Fragment";
    public Button noThanksButton, rewardAdButton;
    public AlertDialog rewardAdDialog, signUpDialog;
    /**
     * Holds the cooldown timer started from checkRollAvailable. onDestroyView cancels it and
     * clears it so a finished view's timer stops updating.
     */
    public CountDownTimer rollCountdown;
    /**
     * Kept in a field only so onDestroyView can cancel the offer polling if the view goes away
     * before both feeds arrive.
     */
    public Timer offersTimer;
    /**
     * Counts offer feeds parsed for the current view: 0 at creation, 1 after the ixtarel feed, 2
     * after the offerToro feed. Only the value 2 makes checkLoadComplete act.
     */
    public int loadStep;
    /**
     * displayedOffers is the list the adapter is bound to. The other two hold every parsed offer
     * from each feed before the capped subsets are copied in.
     */
    public ArrayList<Offer> ixtarelOffers, offerToroOffers, displayedOffers;
    /**
     * Raw feeds copied from SplashScreen when polling finds both present: a top-level array here,
     * and below it an object whose offers sit under response.offers.
     */
    public JSONArray ixtarelJson;
    public JSONObject offerToroJson;
    public ProgressBar progressBar;
    public RecyclerView tasksRecyclerView;
    public LinearLayoutManager layoutManager;
    public Context context;
    public OffersAdapter offersAdapter;
    /**
     * Shared by the roll click (luckyNumber) and by sendRollRequest (both parts of the transaction
     * id).
     */
    public Random random;
    public FragmentActivity activity;
    /**
     * Set only once every required view is found, and set back to null in onDestroyView.
     */
    public FragmentHomeBinding binding;

    static {
        // getRollUrl and getRollSecretKey are native, so this library must load when the class
        // initialises. If it cannot be found, the class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * Looks up every required view by id in a nested chain. i always holds the id being checked,
     * so the first missing view falls through to the throw at the end with that id's name. When
     * all are found, it builds the binding, wires the UI, starts the offer polling and the ad and
     * roll requests, and prepares both dialogs before returning the inflated root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        HomeViewModel homeViewModel;

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Prefers the container's context and falls back to the fragment's own context when the
        // fragment has no parent container.
        if (container != null) {
            context = container.getContext();
        } else {
            context = getContext();
        }

        activity = getActivity();

        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Reassigned before each lookup so the failure path below can report exactly which id was
        // missing.
        int i = R.id.btnRoll;

        AppCompatButton btnRoll = (AppCompatButton) ViewBindings.findChildViewById(root, i);

        if (btnRoll != null) {
            i = R.id.congratulationsTextView;
            TextView congratulationsTextView = (TextView) ViewBindings.findChildViewById(root, i);
            if (congratulationsTextView != null) {
                i = R.id.congroCardView;
                CardView congroCardView = (CardView) ViewBindings.findChildViewById(root, i);
                if (congroCardView != null) {
                    i = R.id.hotOffersTextView;
                    // Required to be present like the others, though the binding constructor below
                    // does not take it. The same holds for luckyNumberCardView and
                    // timerDescriptionTV.
                    TextView hotOffersTextView = (TextView) ViewBindings.findChildViewById(root, i);
                    if (hotOffersTextView != null) {
                        i = R.id.luckyNumbDisplayRelativeLayout;
                        RelativeLayout luckyNumbDisplayRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, i);
                        if (luckyNumbDisplayRelativeLayout != null) {
                            i = R.id.luckyNumberCardView;
                            CardView luckyNumberCardView = (CardView) ViewBindings.findChildViewById(root, i);
                            if (luckyNumberCardView != null) {
                                i = R.id.progressBar;
                                ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, i);
                                if (loadingProgressBar != null) {
                                    i = R.id.rollBtnCardView;
                                    CardView rollBtnCardView = (CardView) ViewBindings.findChildViewById(root, i);
                                    if (rollBtnCardView != null) {
                                        i = R.id.rollRelativeLayout;
                                        LinearLayout rollRelativeLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                                        if (rollRelativeLayout != null) {
                                            i = R.id.rollTextView0;
                                            TextView rollTextView0 = (TextView) ViewBindings.findChildViewById(root, i);
                                            if (rollTextView0 != null) {
                                                i = R.id.rollTextView1;
                                                TextView rollTextView1 = (TextView) ViewBindings.findChildViewById(root, i);
                                                if (rollTextView1 != null) {
                                                    i = R.id.rollTextView2;
                                                    TextView rollTextView2 = (TextView) ViewBindings.findChildViewById(root, i);
                                                    if (rollTextView2 != null) {
                                                        i = R.id.rollTextView3;
                                                        TextView rollTextView3 = (TextView) ViewBindings.findChildViewById(root, i);
                                                        if (rollTextView3 != null) {
                                                            i = R.id.rollTextView4;
                                                            TextView rollTextView4 = (TextView) ViewBindings.findChildViewById(root, i);
                                                            if (rollTextView4 != null) {
                                                                i = R.id.rollTimerRelativeLayout;
                                                                RelativeLayout rollTimerRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, i);
                                                                if (rollTimerRelativeLayout != null) {
                                                                    i = R.id.tasksRecyclerView;
                                                                    RecyclerView tasksList = (RecyclerView) ViewBindings.findChildViewById(root, i);
                                                                    if (tasksList != null) {
                                                                        i = R.id.timerDescriptionTV;
                                                                        TextView timerDescriptionTV = (TextView) ViewBindings.findChildViewById(root, i);
                                                                        if (timerDescriptionTV != null) {
                                                                            i = R.id.timerRollTV;
                                                                            TextView timerRollTV = (TextView) ViewBindings.findChildViewById(root, i);
                                                                            if (timerRollTV != null) {

                                                                                // The root is cast to NestedScrollView, so the
                                                                                // layout's root element must be that type, or this
                                                                                // throws ClassCastException.
                                                                                binding = new FragmentHomeBinding((NestedScrollView) root, btnRoll, congratulationsTextView, congroCardView, luckyNumbDisplayRelativeLayout, loadingProgressBar, rollBtnCardView, rollTextView0, rollTextView1, rollTextView2, rollTextView3, rollTextView4, rollTimerRelativeLayout, tasksList, timerRollTV);

                                                                                // Keeps the display awake only while this view is
                                                                                // attached to a window.
                                                                                root.setKeepScreenOn(true);

                                                                                progressBar = binding.progressBar;

                                                                                // The fragment instance can outlive its view, so the
                                                                                // count is reset here. Otherwise feeds parsed for an
                                                                                // earlier view would be counted again.
                                                                                loadStep = INITIAL_VALUE;

                                                                                // Clearing translucency and drawing the system bar
                                                                                // background are both needed for setStatusBarColor
                                                                                // to take effect. The colour then matches this
                                                                                // screen's background.
                                                                                Window window = activity.getWindow();
                                                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.home_fragment_background));

                                                                                random = new Random();

                                                                                rollDigit0 = binding.rollTextView0;
                                                                                rollDigit1 = binding.rollTextView1;
                                                                                rollDigit2 = binding.rollTextView2;
                                                                                rollDigit3 = binding.rollTextView3;
                                                                                rollDigit4 = binding.rollTextView4;
                                                                                congratulationsText = binding.congratulationsTextView;

                                                                                timerText = binding.timerRollTV;
                                                                                luckyNumberLayout = binding.luckyNumbDisplayRelativeLayout;
                                                                                // The lucky-number digits, cooldown timer and roll
                                                                                // button card stay hidden until checkRollAvailable's
                                                                                // response decides which of them to show.
                                                                                luckyNumberLayout.setVisibility(View.GONE);
                                                                                rollTimerLayout = binding.rollTimerRelativeLayout;
                                                                                rollTimerLayout.setVisibility(View.GONE);
                                                                                rollButtonCard = binding.rollBtnCardView;
                                                                                rollButtonCard.setVisibility(View.GONE);

                                                                                congratsCard = binding.congroCardView;
                                                                                rollButton = binding.btnRoll;
                                                                                // Disabled and dimmed as a placeholder. Only a "Roll
                                                                                // Available" reply in checkRollAvailable enables it
                                                                                // and sets it back to full opacity.
                                                                                rollButton.setText("Please Wait");
                                                                                rollButton.setEnabled(false);
                                                                                rollButton.setAlpha(0.7f);

                                                                                congratsCard.setVisibility(View.GONE);
                                                                                rollButton.setVisibility(View.VISIBLE);
                                                                                // Hides the button and its card first, so a second
                                                                                // tap cannot start another roll while the animation
                                                                                // runs. Then it draws the number and hands the rest
                                                                                // of the roll to RollAnimationTimer.
                                                                                rollButton.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View v) {

                                                                                        rollButton.setVisibility(View.GONE);
                                                                                        rollButtonCard.setVisibility(View.GONE);
                                                                                        congratsCard.setVisibility(View.GONE);
                                                                                        luckyNumberLayout.setVisibility(View.VISIBLE);

                                                                                        // The upper bound is exclusive, so the number is 0
                                                                                        // through 9999.
                                                                                        luckyNumber = random.nextInt(10_000);

                                                                                        Log.d("LUCKY_NUMBER", String.valueOf(luckyNumber));

                                                                                        new RollAnimationTimer(HomeFragment.this).start();

                                                                                    }
                                                                                });

                                                                                // Must run before checkRollAvailable and the offer
                                                                                // parsing, which both put androidId into URLs.
                                                                                // Without it an empty or null id would be sent.
                                                                                if (SplashScreen.androidId == null || SplashScreen.androidId.equals("")) {
                                                                                    SplashScreen.androidId = SplashScreen.fallbackKey;
                                                                                }

                                                                                // Runs the network check right away. Its reply
                                                                                // arrives later on the main thread and updates the
                                                                                // roll UI.
                                                                                checkRollAvailable();

                                                                                tasksRecyclerView = binding.tasksRecyclerView;
                                                                                layoutManager = new LinearLayoutManager(context);
                                                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                                                tasksRecyclerView.setLayoutManager(layoutManager);
                                                                                // Tells the RecyclerView that item changes do not
                                                                                // change its own size, so it can skip re-measuring
                                                                                // itself.
                                                                                tasksRecyclerView.setHasFixedSize(true);

                                                                                // Kept in a final local so the TimerTask can cancel
                                                                                // its own timer, and in offersTimer so onDestroyView
                                                                                // can cancel it too.
                                                                                final Timer timer = offersTimer = new Timer();

                                                                                // Polls until the splash screen has loaded both offer feeds, or until onDestroyView cancels it
                                                                                timer.scheduleAtFixedRate(new TimerTask() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        try {
                                                                                            // TimerTask.run executes on the Timer's background
                                                                                            // thread, but views and the adapter may only be
                                                                                            // touched on the UI thread, so all work is posted
                                                                                            // there.
                                                                                            activity.runOnUiThread(new Runnable() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    // Both feeds must be present before either is
                                                                                                    // parsed. Until then each tick just shows the
                                                                                                    // progress bar.
                                                                                                    if (SplashScreen.ixtarelOffers != null && SplashScreen.offerToroOffers != null) {
                                                                                                        Log.d(logTag, "API Content Available");

                                                                                                        ixtarelJson = SplashScreen.ixtarelOffers;
                                                                                                        offerToroJson = SplashScreen.offerToroOffers;

                                                                                                        progressBar.setVisibility(View.GONE);

                                                                                                        // Cancelling stops later ticks, so the parsing below
                                                                                                        // runs only once for this view.
                                                                                                        timer.cancel();

                                                                                                        String ixtarelTitle = "";
                                                                                                        String ixtarelDescription = "";
                                                                                                        String ixtarelImgUrl = "";
                                                                                                        String ixtarelCompleted = "";
                                                                                                        String category = "";
                                                                                                        String offerUrl = "";

                                                                                                        String offerToroTitle = "";
                                                                                                        String offerToroDescription = "";
                                                                                                        String offerToroImgUrl = "";
                                                                                                        String offerToroCompleted = "";
                                                                                                        String offerToroCategory = "";
                                                                                                        String offerToroOfferUrl = "";
                                                                                                        String offerToroAmount = "";


                                                                                                        // New lists each time, with the adapter bound to
                                                                                                        // displayedOffers while it is still empty. Offers
                                                                                                        // are appended below, and the adapter is only told
                                                                                                        // about them in checkLoadComplete.
                                                                                                        displayedOffers = new ArrayList<>();
                                                                                                        ixtarelOffers = new ArrayList<>();
                                                                                                        offerToroOffers = new ArrayList<>();

                                                                                                        offersAdapter = new OffersAdapter(displayedOffers, context);
                                                                                                        tasksRecyclerView.setAdapter(offersAdapter);

                                                                                                        // Each element needs title, description, img_url,
                                                                                                        // completed, offer_url, virtual_currency_value and
                                                                                                        // categories. A missing key throws JSONException,
                                                                                                        // which skips only that one offer and goes on to the
                                                                                                        // next.
                                                                                                        for (int i = 0; i < ixtarelJson.length(); i++) {

                                                                                                            try {

                                                                                                                JSONObject offersObject = ixtarelJson.getJSONObject(i);

                                                                                                                ixtarelTitle = offersObject.getString("title");
                                                                                                                ixtarelDescription = offersObject.getString("description");
                                                                                                                ixtarelImgUrl = offersObject.getString("img_url");
                                                                                                                ixtarelCompleted = offersObject.getString("completed");
                                                                                                                offerUrl = offersObject.getString("offer_url");

                                                                                                                Double dAmount = offersObject.getDouble("virtual_currency_value");
                                                                                                                JSONArray jsonArray = offersObject.getJSONArray("categories");

                                                                                                                // Reset for every element so an offer with an empty
                                                                                                                // categories array does not keep the previous
                                                                                                                // offer's category.
                                                                                                                category = "";

                                                                                                                if (jsonArray.length() > 0) {
                                                                                                                    category = jsonArray.getString(0);
                                                                                                                }

                                                                                                                // Rounds to a whole number and adds thousands
                                                                                                                // separators. For example, 1234.6 rounds to 1235 and
                                                                                                                // is shown as "1,235".
                                                                                                                String amount = new DecimalFormat("#,###").format(Math.round(dAmount));

                                                                                                                ixtarelOffers.add(new Offer(ixtarelTitle, ixtarelDescription, Uri.parse(ixtarelImgUrl), amount, "", "", offerUrl));

                                                                                                            } catch (JSONException e) {
                                                                                                                e.printStackTrace();
                                                                                                            }
                                                                                                        }

                                                                                                        // Copies at most the first 10 parsed offers in feed
                                                                                                        // order. With 14 parsed, 10 are shown; with 6
                                                                                                        // parsed, all 6 are shown.
                                                                                                        for (int i = 0; i < ixtarelOffers.size(); i++) {
                                                                                                            if (i < 10) {
                                                                                                                displayedOffers.add(ixtarelOffers.get(i));
                                                                                                            }
                                                                                                        }

                                                                                                        Log.d(logTag, "Ixtarel Loaded");

                                                                                                        // loadStep becomes 1, so the checkLoadComplete call
                                                                                                        // just below only logs the state.
                                                                                                        loadStep++;

                                                                                                        checkLoadComplete();

                                                                                                        // If "response" or "offers" is missing, the whole
                                                                                                        // second feed is skipped and loadStep is not
                                                                                                        // advanced past 1.
                                                                                                        try {

                                                                                                            // The offers array sits two levels deep, under
                                                                                                            // response.offers, unlike the first feed's top-level
                                                                                                            // array.
                                                                                                            JSONArray offerToroArray = offerToroJson.getJSONObject("response").getJSONArray("offers");

                                                                                                            for (int i = 0; i < offerToroArray.length(); i++) {

                                                                                                                try {

                                                                                                                JSONObject offersObject = offerToroArray.getJSONObject(i);

                                                                                                                offerToroTitle = offersObject.getString("offer_name");
                                                                                                                offerToroDescription = offersObject.getString("call_to_action");
                                                                                                                offerToroImgUrl = offersObject.getString("image_url");
                                                                                                                offerToroCompleted = "";
                                                                                                                offerToroCategory = "";
                                                                                                                // The link carries a [USER_ID] placeholder. replace
                                                                                                                // swaps every occurrence of it for androidId, so
                                                                                                                // each offer link names this user.
                                                                                                                offerToroOfferUrl = offersObject.getString("offer_url_easy");

                                                                                                                // Already an int, so it is only formatted with
                                                                                                                // separators, not rounded. For example, 2500 is
                                                                                                                // shown as "2,500".
                                                                                                                int offerToroAmnt = offersObject.getInt("amount");
                                                                                                                offerToroOfferUrl = offerToroOfferUrl.replace("[USER_ID]", SplashScreen.androidId);

                                                                                                                offerToroAmount = new DecimalFormat("#,###").format(offerToroAmnt);

                                                                                                                if (offerToroCompleted.equals("null")) {
                                                                                                                    offerToroCompleted = "";
                                                                                                                }
                                                                                                                if (offerToroCategory.equals("null")) {
                                                                                                                    offerToroCategory = "";
                                                                                                                }

                                                                                                                offerToroOffers.add(new Offer(offerToroTitle, offerToroDescription, Uri.parse(offerToroImgUrl), offerToroAmount, offerToroCompleted, offerToroCategory, offerToroOfferUrl));

                                                                                                                } catch (JSONException e) {
                                                                                                                    e.printStackTrace();
                                                                                                                }

                                                                                                            }

                                                                                                            // Shuffled before the cap so a different subset of
                                                                                                            // up to 23 can be picked on each load.
                                                                                                            Collections.shuffle(offerToroOffers);

                                                                                                            // Adds at most 23 offerToro offers after the up to
                                                                                                            // 10 from the first feed, so at most 33 offers are
                                                                                                            // shown.
                                                                                                            for (int i = 0; i < offerToroOffers.size(); i++) {
                                                                                                                if (i < 23) {
                                                                                                                    displayedOffers.add(offerToroOffers.get(i));
                                                                                                                }
                                                                                                            }

                                                                                                            Log.d(logTag, "OfferToro Loaded");

                                                                                                            // loadStep reaches 2 here, so checkLoadComplete
                                                                                                            // shuffles the combined list and refreshes the
                                                                                                            // adapter.
                                                                                                            loadStep++;

                                                                                                            checkLoadComplete();

                                                                                                        } catch (JSONException e) {
                                                                                                            e.printStackTrace();
                                                                                                        }

                                                                                                    } else {
                                                                                                        // Runs on every tick while a feed is still missing,
                                                                                                        // so the bar stays visible until the success branch
                                                                                                        // hides it.
                                                                                                        Log.d(logTag, "Loading API Content...");
                                                                                                        progressBar.setVisibility(View.VISIBLE);
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                    }
                                                                                }, 0, 300);

                                                                                // Starts loading a rewarded interstitial for the ad
                                                                                // unit in the string resource. The result goes to
                                                                                // RewardedAdLoadHandler, which gets this fragment.
                                                                                RewardedInterstitialAd.load(context, getString(R.string.rewarded_int_ad_2), new AdRequest.Builder().build(), new RewardedAdLoadHandler(this));

                                                                                // Turns off AdColony's own pre-ad confirmation and
                                                                                // post-ad results dialogs. The reward confirmation
                                                                                // shown to the user is the rewardAdDialog built
                                                                                // below.
                                                                                AdColonyAdOptions submitOptions = new AdColonyAdOptions().enableConfirmationDialog(false).enableResultsDialog(false);

                                                                                //Register reward listener
                                                                                AdColony.setRewardListener(rewardListener);

                                                                                // The zone id must match the one passed to
                                                                                // requestInterstitial. When the request is filled,
                                                                                // interstitialListener stores the ad and starts
                                                                                // AdStartTimer.
                                                                                String reward_int_ad_zone_id = getString(R.string.reward_adcolony_zone_id);

                                                                                // Request an AdColony interstitial for the reward zone
                                                                                AdColony.requestInterstitial(reward_int_ad_zone_id, interstitialListener, submitOptions);

                                                                                // Built now but not shown here. It is kept in
                                                                                // signUpDialog so listeners holding this fragment
                                                                                // can show or dismiss it.
                                                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                                                LayoutInflater inflater_ = getLayoutInflater();
                                                                                // Inflated without a parent because the dialog, not
                                                                                // a view group, becomes its container.
                                                                                View view = inflater_.inflate(R.layout.sign_up_free_bitcoin, null);
                                                                                builder.setView(view);
                                                                                signUpDialog = builder.create();

                                                                                Animation animWobble = AnimationUtils.loadAnimation(context, R.anim.wobble);

                                                                                AppCompatImageView imageTeasureBoxImageView = view.findViewById(R.id.imageViewTeasureBox);
                                                                                // The wobble starts while the dialog is still
                                                                                // hidden, so it is already running when the dialog
                                                                                // appears.
                                                                                imageTeasureBoxImageView.startAnimation(animWobble);

                                                                                AppCompatImageView closeImageView = view.findViewById(R.id.closeBtnImageView);
                                                                                // Both sign-up controls get this fragment so their
                                                                                // listeners can reach signUpDialog and the other
                                                                                // shared fields.
                                                                                closeImageView.setOnClickListener(new SignUpCloseListener(this));

                                                                                AppCompatButton playNowBtn = view.findViewById(R.id.playNowBtn);
                                                                                playNowBtn.setOnClickListener(new PlayNowListener(this));

                                                                                // A second builder and layout for the reward-ad
                                                                                // confirmation dialog. Its text and buttons are
                                                                                // stored in fields so other code can update them
                                                                                // while an ad is pending.
                                                                                builder = new AlertDialog.Builder(context);
                                                                                inflater_ = getLayoutInflater();
                                                                                view = inflater_.inflate(R.layout.reward_ad_confirmation, null);
                                                                                builder.setView(view);
                                                                                rewardAdDialog = builder.create();
                                                                                // Tapping outside cannot dismiss it, so it closes
                                                                                // only through its close icon or one of its two
                                                                                // buttons.
                                                                                rewardAdDialog.setCanceledOnTouchOutside(false);
                                                                                rewardDescriptionText = view.findViewById(R.id.rewardDescriptionTV);
                                                                                ImageView imageView = view.findViewById(R.id.closeBtnRewardAdImageView);
                                                                                noThanksButton = view.findViewById(R.id.noThanksRewardButton);
                                                                                rewardAdButton = view.findViewById(R.id.rewardAdButton);
                                                                                adStartsInText = view.findViewById(R.id.adStartsInTextView);

                                                                                imageView.setOnClickListener(new RewardAdCloseListener(this));
                                                                                // One listener class serves both buttons. The second
                                                                                // argument, 0 for "no thanks" and 1 for the ad
                                                                                // button, tells them apart.
                                                                                noThanksButton.setOnClickListener(new HomeClickListener(this, 0));
                                                                                rewardAdButton.setOnClickListener(new HomeClickListener(this, 1));

                                                                                // Only reached when every required view was found
                                                                                // and the UI is fully wired.
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i still holds the id of the first view that was not found. getResourceName turns it into
        // a readable name for the exception message.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * Base address for the roll request, supplied by the native library loaded in the static
     * block. sendRollRequest appends the query string to it.
     */
    public native String getRollUrl();

    /**
     * Key passed to SignatureUtils.sign in sendRollRequest. It comes from native code and is never
     * stored in a field.
     */
    public native String getRollSecretKey();

    /**
     * Stops both timers so no countdown tick or offer poll touches views of a destroyed layout,
     * then drops the binding. offersTimer keeps its reference, but cancelling a Timer a second
     * time has no further effect.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rollCountdown != null)
            rollCountdown.cancel();
        rollCountdown = null;
        if (offersTimer != null)
            offersTimer.cancel();

        binding = null;
    }

    /**
     * Called after each feed finishes. Only the second call, at loadStep 2, acts: it shuffles the
     * combined list so the two feeds' offers mix, and tells the adapter to redraw everything.
     */
    public final void checkLoadComplete() {

        Log.d(logTag, "STATE: " + String.valueOf(loadStep));

        if (loadStep == 2) {
            Collections.shuffle(displayedOffers);
            offersAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Asks the server whether a roll is allowed for this user and updates the roll UI from the
     * reply. With no active network it returns at once, leaving the button disabled with "Please
     * Wait". Volley delivers the reply on the main thread, so the listener can touch views
     * directly.
     */
    public final void checkRollAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (!isConnected) {
            return;
        }

        // androidId is appended as is, without URL encoding.
        String url = "https://api.freeroll.example/roll-available.php?userId=" + SplashScreen.androidId;

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String msg = response;
                // The reply text must match exactly. Anything other than the two known strings is
                // treated as a cooldown reply.
                if (msg.equals("Roll Available")) {
                    rollTimerLayout.setVisibility(View.GONE);
                    rollButtonCard.setVisibility(View.VISIBLE);
                    rollButton.setVisibility(View.VISIBLE);
                    rollButton.setText("ROLL!");
                    rollButton.setEnabled(true);
                    rollButton.setAlpha(1.0f);
                } else if (msg.equals("Unable to get data")) {
                    Toast.makeText(context, "Free roll not available!", Toast.LENGTH_SHORT).show();
                } else {

                    // A cooldown reply hides the roll button card and shows the timer layout in
                    // its place.
                    rollTimerLayout.setVisibility(View.VISIBLE);
                    rollButtonCard.setVisibility(View.GONE);

                    // Response carries the remaining seconds after " : "
                    String[] remainingTimeSplitted = msg.split(" : ");
                    // Expects the part after the first " : " to be whole seconds. For example, "X
                    // : 3600" splits into ["X", "3600"], which gives 3600 seconds.
                    int remainingTimeSeconds = Integer.parseInt(remainingTimeSplitted[1]);

                    // 3600 seconds becomes 3,600,000 ms. start() returns the timer itself, so it
                    // is stored in rollCountdown, where onDestroyView can cancel it.
                    rollCountdown = new RollCooldownTimer(HomeFragment.this, TimeUnit.SECONDS.toMillis(remainingTimeSeconds)).start();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so the roll UI stays in its disabled waiting state.
                if (error != null) {
                    Log.e(logTag, "Check Free Roll Error: " + error.getMessage());
                }
            }
        });

        // A new request queue is created for every check rather than shared.
        Volley.newRequestQueue(context).add(stringRequest);

    }

    /**
     * Pads a non-negative value to two digits. For example, 0 gives "00", 7 gives "07" (7 / 10 is
     * 0), 42 gives "42", and 123 stays "123".
     */
    public final String padTwoDigits(int p) {
        if (p == 0) {
            return "00";
        } else {

            if (p / 10 == 0) {
                return ("0" + p);
            } else {
                return String.valueOf(p);
            }
        }
    }

    /**
     * Static entry point used by the interstitial listener once an AdColony ad is filled. It
     * starts the ad countdown for the given fragment.
     */
    public static void startRollCountdown(HomeFragment instance) {
        new AdStartTimer(instance).start();
    }

    /**
     * Builds a one-off transaction id, signs points + user id + transaction id with the native
     * secret, and sends all four as query parameters to the native roll URL. The reply goes to
     * RollResponseListener with the same fragment. Nothing is URL-encoded, so every value is sent
     * exactly as built.
     */
    public static void sendRollRequest(HomeFragment instance) {

        String secret = instance.getRollSecretKey();
        String androidId = SplashScreen.androidId;
        int points = instance.points;
        // The bound is exclusive, so randNum ranges from 0 to 2147483639.
        int randNum = instance.random.nextInt(2147483640);
        // A number from 0 to 999, then "R", then randNum. For example, 57 and 123456 give
        // "57R123456".
        String transactionId = String.valueOf(instance.random.nextInt(1_000) + "R" + randNum);
        // Signed payload: points + user id + transaction id
        String sigData = points + androidId + transactionId;
        // The string must be concatenated in this exact order. For example, points 0, id "abc" and
        // "57R123456" are signed as "0abc57R123456".
        String signature = SignatureUtils.sign(sigData, secret);

        String url = instance.getRollUrl() + "?userId=" + SplashScreen.androidId + "&transactionId=" + transactionId + "&points=" + points + "&signature=" + signature;

        // Volley sends a StringRequest built this way as a GET. Success and failure go to the two
        // listener classes.
        Request request = new StringRequest(url, new RollResponseListener(instance), new RollErrorListener());

        Log.d("URL:", request.getUrl());

        // Queued on a new request queue bound to the fragment's stored context.
        Volley.newRequestQueue(instance.context).add(request);

    }

    /**
     * Set only when the AdColony request in onCreateView is filled. It stays null if no ad
     * arrives.
     */
    public AdColonyInterstitial adColonyInterstitial = null;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean rewardLoaded = false;

    // AdColony interstitial listener
    public AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {

        // Stores the filled ad first, so it is available once AdStartTimer starts counting down.
        // The listener is an instance field, so it exists before onCreateView passes it to
        // requestInterstitial.
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            adColonyInterstitial = ad;
            startRollCountdown(HomeFragment.this);
        }
    };

    /**
     * Starts null, and nothing in this class assigns it. Its type is nested in RollAnimationTimer.
     */
    public RollAnimationTimer.Task pendingRollTask = null;

}
