/*
 * Builds the payout screen. It inflates the layout, checks that each required child view exists,
 * and wires two tabs: a transaction list, and a withdraw panel with three coin tiers. On creation
 * it shows the ad held in MainActivity.rewardedAd if one is set. It then queues two Volley
 * requests, one for this user's transactions and one for the USD price, and the request listeners
 * are given this fragment. Tier taps set selectedAmount, and the withdraw button checks it against
 * coinBalance before opening SendBTCActivity. btcPriceUsd, balanceUsd and coinBalance start at
 * zero and are only read here, and withdrawing stays blocked while the price is zero.
 */
package com.example.freebitcoin.earncryptocurrency.ui.payout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.example.freebitcoin.earncryptocurrency.ui.SendBTCActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.core.content.ContextCompat;

import databinding.FragmentPayoutBinding;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import com.android.volley.RequestQueue;

import payout.PayoutViewModel;
import payout.PriceErrorListener;
import payout.PriceListener;
import payout.TransactionAdapter;
import payout.TransactionsErrorListener;
import payout.TransactionsListener;

import requests.PriceRequest;
import com.android.volley.toolbox.Volley;
import requests.TransactionsRequest;

import androidx.viewbinding.ViewBindings;

public class PayoutFragment extends Fragment {


    /**
     * Tile containers for the three tiers, plus the withdraw panel. They are copied from the
     * binding in onCreateView and restyled by selectFiveThousandTier and updateTierSelection, so
     * they must be assigned before either of those runs.
     */
    public RelativeLayout fiveDollarLayout,tenDollarLayout,twentyDollarLayout,withdrawRelativeLayout;
    /**
     * Each tier has three text views (BTC value, coin count, price) that are recolored together:
     * white on the selected tier and the silver/grey color on the others. balanceToBtcTV is
     * written only by updateBtcText.
     */
    public TextView priceFiveDollar,priceTenDollar,priceTwentyDollar,
            fiveThousandCoinsTV,tenThousandCoinsTV,twentyThousandCoinsTV,balanceToBtcTV,
            transactionTextView,withdrawTextView,payoutCoinTextView,fiveDollarToBtcTV,
            tenDollarToBtcTV,twentyDollarToBtcTV;

    /**
     * selectedAmount holds the chosen tier in coins (5000, 10000 or 20000), and the withdraw
     * button acts only when it equals one of these exactly. coinBalance defaults to 0, which fails
     * every withdraw check. selectedTab is reset to 0 in onCreateView and must be 2 for
     * updateBtcText to write anything.
     */
    public int selectedAmount,coinBalance,selectedTab;
    /**
     * Taken from the parent container in onCreateView and used for toasts, drawables, colors, the
     * layout manager and the Volley queue; it stays null until then.
     */
    public Context context;
    public RecyclerView transactionsRecyclerView;
    /**
     * Raw list created fresh on every onCreateView and handed to TransactionAdapter; no element
     * type is fixed here.
     */
    public ArrayList transactions;
    /**
     * Cleared in onDestroyView; the public view fields keep their own references and are not
     * cleared there.
     */
    public FragmentPayoutBinding binding;
    public ScrollView scrollView;
    public Button withdrawBtn;

    static{
        // Loaded in the static initializer so the native getTransactionUrl is linked before any
        // instance calls it; if the library cannot be found, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    // provided by the native "keys" library
    public native String getTransactionUrl();

    /**
     * Both start at 0. A zero btcPriceUsd means no price is known yet, and startWithdraw refuses
     * to continue in that case. formatBtc and updateBtcText must not be reached with a zero price,
     * because 1.0 / 0 gives infinity, which the BigDecimal constructor rejects with
     * NumberFormatException.
     */
    public double balanceUsd = 0, btcPriceUsd = 0;

    /**
     * Runs the whole setup in one pass: validate views, build the binding, show a pending ad, wire
     * listeners, style the window, start the network requests, then select the 5000-coin tier. It
     * returns the inflated root only when every required view is found; otherwise it throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        PayoutViewModel payoutViewModel =
                new ViewModelProvider(this).get(PayoutViewModel.class);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.freebitcoin.earnbtc.R.layout.fragment_payout, container, false);
        // every required child view is looked up in turn; the first missing one is reported below
        int id = com.freebitcoin.earnbtc.R.id.balanceToBTCTV;
        TextView balanceView = (TextView) ViewBindings.findChildViewById(view, id);
        if (balanceView != null) {
            id = com.freebitcoin.earnbtc.R.id.btcOneImageView;
            // Some ids, like this image view, are only checked for presence and not kept, but the
            // layout must still contain them or creation fails.
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = com.freebitcoin.earnbtc.R.id.btcThreeImageView;
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = com.freebitcoin.earnbtc.R.id.btcTwoImageView;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = com.freebitcoin.earnbtc.R.id.cardViewFiveDollar;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = com.freebitcoin.earnbtc.R.id.cardViewTenDollar;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = com.freebitcoin.earnbtc.R.id.cardViewTwentyDollar;
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = com.freebitcoin.earnbtc.R.id.fiveDollarToBTCTV;
                                    TextView tileOne = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tileOne != null) {
                                        id = com.freebitcoin.earnbtc.R.id.fiveThousandCoinsTV;
                                        TextView tileOneCoins = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tileOneCoins != null) {
                                            id = com.freebitcoin.earnbtc.R.id.payoutCoinTextView;
                                            TextView payoutCoinView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (payoutCoinView != null) {
                                                id = com.freebitcoin.earnbtc.R.id.priceFiveDollar;
                                                TextView priceFiveView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (priceFiveView != null) {
                                                    id = com.freebitcoin.earnbtc.R.id.priceTenDollar;
                                                    TextView priceTenView = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (priceTenView != null) {
                                                        id = com.freebitcoin.earnbtc.R.id.priceTwentyDollar;
                                                        TextView priceTwentyView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (priceTwentyView != null) {
                                                            id = com.freebitcoin.earnbtc.R.id.relativeLayoutBalance;
                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                id = com.freebitcoin.earnbtc.R.id.relativeLayoutFiveDollar;
                                                                RelativeLayout fiveLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                if (fiveLayout != null) {
                                                                    id = com.freebitcoin.earnbtc.R.id.relativeLayoutTenDollar;
                                                                    RelativeLayout tenLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (tenLayout != null) {
                                                                        id = com.freebitcoin.earnbtc.R.id.relativeLayoutTwentyDollar;
                                                                        RelativeLayout twentyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (twentyLayout != null) {
                                                                            id = com.freebitcoin.earnbtc.R.id.scrollView;
                                                                            ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                            if (scroll != null) {
                                                                                id = com.freebitcoin.earnbtc.R.id.tenDollarToBTCTV;
                                                                                TextView bottomTileOne = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (bottomTileOne != null) {
                                                                                    id = com.freebitcoin.earnbtc.R.id.tenThousandCoinsTV;
                                                                                    TextView bottomTileOneCoins = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (bottomTileOneCoins != null) {
                                                                                        id = com.freebitcoin.earnbtc.R.id.transactionTextView;
                                                                                        TextView transactionView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (transactionView != null) {
                                                                                            id = com.freebitcoin.earnbtc.R.id.transactionWithdrawLinearLayout;
                                                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                id = com.freebitcoin.earnbtc.R.id.transactionsRecyclerView;
                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                if (recyclerView != null) {
                                                                                                    id = com.freebitcoin.earnbtc.R.id.twentyDollarToBTCTV;
                                                                                                    TextView bottomTileTwo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (bottomTileTwo != null) {
                                                                                                        id = com.freebitcoin.earnbtc.R.id.twentyThousandCoinsTV;
                                                                                                        TextView bottomTileTwoCoins = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (bottomTileTwoCoins != null) {
                                                                                                            id = com.freebitcoin.earnbtc.R.id.withdrawBtn;
                                                                                                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                            if (button != null) {
                                                                                                                id = com.freebitcoin.earnbtc.R.id.withdrawRelativeLayout;
                                                                                                                RelativeLayout withdrawLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (withdrawLayout != null) {
                                                                                                                    id = com.freebitcoin.earnbtc.R.id.withdrawTextView;
                                                                                                                    TextView withdrawView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (withdrawView != null) {
                                                                                                                        // The layout's root must be a RelativeLayout; any
                                                                                                                        // other root type makes this cast throw
                                                                                                                        // ClassCastException.
                                                                                                                        RelativeLayout root = (RelativeLayout) view;
                                                                                                                        // Argument order must match the
                                                                                                                        // FragmentPayoutBinding constructor; swapping two
                                                                                                                        // views of the same type still compiles but binds
                                                                                                                        // the wrong widget.
                                                                                                                        this.binding = new FragmentPayoutBinding(root, balanceView, tileOne, tileOneCoins, payoutCoinView, priceFiveView, priceTenView, priceTwentyView, fiveLayout, tenLayout, twentyLayout, scroll, bottomTileOne, bottomTileOneCoins, transactionView, recyclerView, bottomTileTwo, bottomTileTwoCoins, button, withdrawLayout, withdrawView);
                                                                                                                        context = container.getContext();
                                                                                                                        // MainActivity.rewardedAd is a shared static slot,
                                                                                                                        // and its ad is shown here only when the slot is
                                                                                                                        // non-null.
                                                                                                                        InterstitialAd mRewardedAd = MainActivity.rewardedAd;
                                                                                                                        if (mRewardedAd != null) {
                                                                                                                            mRewardedAd.show(getActivity());
                                                                                                                            // PayoutCallback sets the shared slot back to null
                                                                                                                            // once the ad is shown or dismissed, so a later
                                                                                                                            // visit to this screen finds null and does not show
                                                                                                                            // the same ad object again.
                                                                                                                            MainActivity.rewardedAd.setFullScreenContentCallback(new PayoutCallback());
                                                                                                                        }
                                                                                                                        // 0 keeps updateBtcText inactive, since it writes
                                                                                                                        // only while selectedTab is 2.
                                                                                                                        selectedTab = 0;
                                                                                                                        // Each bound view is copied into a public field; the
                                                                                                                        // click lambdas, the tier helpers and the static
                                                                                                                        // methods all reach views through these fields, not
                                                                                                                        // through binding.
                                                                                                                        transactionTextView = binding.transactionTextView;
                                                                                                                        withdrawTextView = binding.withdrawTextView;
                                                                                                                        payoutCoinTextView = binding.payoutCoinTextView;
                                                                                                                        balanceToBtcTV = binding.balanceToBTCTV;
                                                                                                                        fiveDollarToBtcTV = binding.fiveDollarToBTCTV;
                                                                                                                        tenDollarToBtcTV = binding.tenDollarToBTCTV;
                                                                                                                        twentyDollarToBtcTV = binding.twentyDollarToBTCTV;
                                                                                                                        priceFiveDollar = binding.priceFiveDollar;
                                                                                                                        priceTenDollar = binding.priceTenDollar;
                                                                                                                        priceTwentyDollar = binding.priceTwentyDollar;
                                                                                                                        fiveThousandCoinsTV = binding.fiveThousandCoinsTV;
                                                                                                                        tenThousandCoinsTV = binding.tenThousandCoinsTV;
                                                                                                                        twentyThousandCoinsTV = binding.twentyThousandCoinsTV;
                                                                                                                        transactionsRecyclerView = binding.transactionsRecyclerView;
                                                                                                                        scrollView = binding.scrollView;
                                                                                                                        withdrawBtn = binding.withdrawBtn;
                                                                                                                        withdrawRelativeLayout = binding.withdrawRelativeLayout;
                                                                                                                        fiveDollarLayout = binding.relativeLayoutFiveDollar;
                                                                                                                        tenDollarLayout = binding.relativeLayoutTenDollar;
                                                                                                                        twentyDollarLayout = binding.relativeLayoutTwentyDollar;
                                                                                                                        // Each tile passes its dollar value, and
                                                                                                                        // updateTierSelection maps 5, 10 and 20 to 5000,
                                                                                                                        // 10000 and 20000 coins.
                                                                                                                        fiveDollarLayout.setOnClickListener(v -> updateTierSelection(this, 5));
                                                                                                                        tenDollarLayout.setOnClickListener(v -> updateTierSelection(this, 10));
                                                                                                                        twentyDollarLayout.setOnClickListener(v -> updateTierSelection(this, 20));
                                                                                                                        // The chosen tier must also be affordable. Example:
                                                                                                                        // coinBalance 12000 with selectedAmount 10000 passes
                                                                                                                        // the second branch and calls startWithdraw(10000);
                                                                                                                        // the same balance with selectedAmount 20000 fails
                                                                                                                        // all three checks and shows the toast.
                                                                                                                        withdrawBtn.setOnClickListener(v -> {
                                                                                                                            if (PayoutFragment.this.coinBalance >= 5000 && PayoutFragment.this.selectedAmount == 5000) {
                                                                                                                                PayoutFragment.this.startWithdraw(5000);
                                                                                                                            } else if (PayoutFragment.this.coinBalance >= 10000 && PayoutFragment.this.selectedAmount == 10000) {
                                                                                                                                PayoutFragment.this.startWithdraw(10000);
                                                                                                                            } else if (PayoutFragment.this.coinBalance >= 20000 && PayoutFragment.this.selectedAmount == 20000) {
                                                                                                                                PayoutFragment.this.startWithdraw(20000);
                                                                                                                            } else {
                                                                                                                                // The same message covers both a low balance and a
                                                                                                                                // selectedAmount that matches no tier.
                                                                                                                                Toast.makeText(PayoutFragment.this.context, "Not have enough coins to withdraw", Toast.LENGTH_SHORT).show();
                                                                                                                            }
                                                                                                                        });
                                                                                                                        // The screen starts on the transactions tab: list
                                                                                                                        // visible, withdraw scroll area, panel and button
                                                                                                                        // hidden. This mirrors the transactionTextView click
                                                                                                                        // handler below, so the two must be changed
                                                                                                                        // together.
                                                                                                                        transactionsRecyclerView.setVisibility(View.VISIBLE);
                                                                                                                        scrollView.setVisibility(View.GONE);
                                                                                                                        withdrawRelativeLayout.setVisibility(View.GONE);
                                                                                                                        withdrawBtn.setVisibility(View.GONE);
                                                                                                                        // Only the transactions tab is marked selected here;
                                                                                                                        // withdrawTextView keeps the background from the
                                                                                                                        // layout until a tab is tapped.
                                                                                                                        transactionTextView.setBackground(getResources().getDrawable(com.freebitcoin.earnbtc.R.drawable.background_selected));
                                                                                                                        // Switches to the transactions tab by hiding the
                                                                                                                        // withdraw scroll area, panel and button, and swaps
                                                                                                                        // the two tab backgrounds.
                                                                                                                        transactionTextView.setOnClickListener(v -> {
                                                                                                                            PayoutFragment.this.transactionsRecyclerView.setVisibility(View.VISIBLE);
                                                                                                                            PayoutFragment.this.scrollView.setVisibility(View.GONE);
                                                                                                                            PayoutFragment.this.withdrawRelativeLayout.setVisibility(View.GONE);
                                                                                                                            PayoutFragment.this.withdrawBtn.setVisibility(View.GONE);
                                                                                                                            PayoutFragment.this.transactionTextView.setBackground(PayoutFragment.this.getResources().getDrawable(com.freebitcoin.earnbtc.R.drawable.background_selected));
                                                                                                                            PayoutFragment.this.withdrawTextView.setBackground(PayoutFragment.this.getResources().getDrawable(com.freebitcoin.earnbtc.R.drawable.withdraw_background));
                                                                                                                        });
                                                                                                                        // Switches to the withdraw tab; the tier tiles and
                                                                                                                        // the withdraw button can be reached only from here.
                                                                                                                        withdrawTextView.setOnClickListener(v ->{
                                                                                                                            // INVISIBLE keeps the list's space in the layout,
                                                                                                                            // whereas the transactions handler uses GONE for the
                                                                                                                            // views it hides.
                                                                                                                            PayoutFragment.this.transactionsRecyclerView.setVisibility(View.INVISIBLE);
                                                                                                                            PayoutFragment.this.scrollView.setVisibility(View.VISIBLE);
                                                                                                                            PayoutFragment.this.withdrawRelativeLayout.setVisibility(View.VISIBLE);
                                                                                                                            PayoutFragment.this.withdrawBtn.setVisibility(View.VISIBLE);
                                                                                                                            PayoutFragment.this.withdrawTextView.setBackground(PayoutFragment.this.getResources().getDrawable(com.freebitcoin.earnbtc.R.drawable.background_selected));
                                                                                                                            PayoutFragment.this.transactionTextView.setBackground(PayoutFragment.this.getResources().getDrawable(com.freebitcoin.earnbtc.R.drawable.withdraw_background));
                                                                                                                        });
                                                                                                                        // getActivity() must be non-null here, which holds
                                                                                                                        // while the fragment is attached during
                                                                                                                        // onCreateView.
                                                                                                                        Window window = getActivity().getWindow();
                                                                                                                        // FLAG_TRANSLUCENT_STATUS must be cleared and
                                                                                                                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for
                                                                                                                        // setStatusBarColor to take effect.
                                                                                                                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                                                                                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                                                                        window.setStatusBarColor(ContextCompat.getColor(getActivity(), com.freebitcoin.earnbtc.R.color.purple_500));
                                                                                                                        // The base address comes from the native library;
                                                                                                                        // the device id from SplashScreen is appended as the
                                                                                                                        // userId query parameter without URL encoding.
                                                                                                                        final String url = getTransactionUrl() + "?userId=" + SplashScreen.androidId;
                                                                                                                        // A new empty list on each view creation; the
                                                                                                                        // adapter below is built over this list.
                                                                                                                        transactions = new ArrayList();
                                                                                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                                                                                                        // setHasFixedSize(true) tells RecyclerView that item
                                                                                                                        // changes do not alter its own size, so it can skip
                                                                                                                        // relayout of the parent on adapter updates.
                                                                                                                        transactionsRecyclerView.setHasFixedSize(true);
                                                                                                                        transactionsRecyclerView.setLayoutManager(linearLayoutManager);
                                                                                                                        TransactionAdapter transactionAdapter = new TransactionAdapter(transactions);
                                                                                                                        transactionsRecyclerView.setAdapter(transactionAdapter);
                                                                                                                        // TransactionsListener receives both this fragment
                                                                                                                        // and the adapter, so its response handler can reach
                                                                                                                        // either one; TransactionsErrorListener gets
                                                                                                                        // neither.
                                                                                                                        TransactionsRequest transactionsRequest =
                                                                                                                                new TransactionsRequest(url, new TransactionsListener(PayoutFragment.this, transactionAdapter), new TransactionsErrorListener());
                                                                                                                        // Public market-data endpoint queried for each
                                                                                                                        // asset's symbol and USD price; the fields parameter
                                                                                                                        // limits the response to those two values.
                                                                                                                        String priceUrl = "https://data.messari.io/api/v1/assets?fields=symbol,metrics/market_data/price_usd";
                                                                                                                        PriceRequest priceRequest =
                                                                                                                                new PriceRequest(priceUrl, new PriceListener(PayoutFragment.this),
                                                                                                                                        new PriceErrorListener());
                                                                                                                        // A new Volley queue is created on each
                                                                                                                        // onCreateView. The price request is added first,
                                                                                                                        // but both run asynchronously, so their responses
                                                                                                                        // can come back in either order.
                                                                                                                        RequestQueue queue = Volley.newRequestQueue(context);
                                                                                                                        queue.add(priceRequest);
                                                                                                                        queue.add(transactionsRequest);
                                                                                                                        // Called last because it dereferences the tier views
                                                                                                                        // and context assigned above; it makes the 5000-coin
                                                                                                                        // tier the default selection.
                                                                                                                        selectFiveThousandTier();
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
        // Reached only when a lookup returned null. id still holds the last id tried, which is the
        // missing one, and getResourceName turns it into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here, rather than returning a partly bound view, makes a layout without a
        // required view fail at creation time instead of later inside a listener.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Highlights the tile of the dollars tier and sets selectedAmount to dollars times 1000 coins. Case 5
     * delegates to selectFiveThousandTier. Any value other than 5, 10 or 20 changes nothing.
     */
    public static void updateTierSelection(PayoutFragment fragment, int dollars) {
        if(dollars == 5){
            fragment.selectFiveThousandTier();
        }
        else
        if(dollars == 10){
            // The selected tile gets a solid fill color and the other two get the bordered
            // drawable; each branch resets all three tiles, so only one ever looks selected.
            fragment.tenDollarLayout.setBackgroundColor(Color.parseColor("#40CC9B"));
            fragment.twentyDollarLayout.setBackground(ContextCompat.getDrawable(fragment.context
                    ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));
            fragment.fiveDollarLayout.setBackground(ContextCompat.getDrawable(fragment.context
                    ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));

            // Text on unselected tiers uses the silver/grey color and the selected tier's text is
            // white, matching the fills above.
            fragment.fiveDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.fiveThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.priceFiveDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

            fragment.tenDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));
            fragment.tenThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));
            fragment.priceTenDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));

            fragment.twentyDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.twentyThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.priceTwentyDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

            // Must equal the value the withdraw button checks (10000), or the button rejects this
            // tier.
            fragment.selectedAmount = 10000;
        }
        else
        if(dollars == 20){
            // Same pattern as the 10-dollar branch, with the twenty tile highlighted and the other
            // two reset.
            fragment.twentyDollarLayout.setBackgroundColor(Color.parseColor("#40CC9B"));
            fragment.tenDollarLayout.setBackground(ContextCompat.getDrawable(fragment.context
                    ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));
            fragment.fiveDollarLayout.setBackground(ContextCompat.getDrawable(fragment.context
                    ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));

            fragment.fiveDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.fiveThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.priceFiveDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

            fragment.tenDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.tenThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
            fragment.priceTenDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

            fragment.twentyDollarToBtcTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));
            fragment.twentyThousandCoinsTV.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));
            fragment.priceTwentyDollar.setTextColor(ContextCompat.getColor(fragment.context,com.freebitcoin.earnbtc.R.color.white));

            // 20 dollars maps to 20000 coins, the highest tier the withdraw button accepts.
            fragment.selectedAmount = 20000;
        }
        }

    /**
     * The default tier selection, also reached through updateTierSelection with 5. It needs
     * context and every tier view to be assigned, so it may run only after onCreateView has copied
     * them from the binding.
     */
    public final void selectFiveThousandTier(){
        // Same color literal as in the two branches of updateTierSelection, so changing the
        // selected fill means updating all three places.
        fiveDollarLayout.setBackgroundColor(Color.parseColor("#40CC9B"));
        tenDollarLayout.setBackground(ContextCompat.getDrawable(context
                ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));
        twentyDollarLayout.setBackground(ContextCompat.getDrawable(context
                ,com.freebitcoin.earnbtc.R.drawable.primary_color_rectangle_borders));

        fiveDollarToBtcTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.white));
        fiveThousandCoinsTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.white));
        priceFiveDollar.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.white));

        tenDollarToBtcTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
        tenThousandCoinsTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
        priceTenDollar.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

        twentyDollarToBtcTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
        twentyThousandCoinsTV.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));
        priceTwentyDollar.setTextColor(ContextCompat.getColor(context,com.freebitcoin.earnbtc.R.color.silver_and_grey_combination));

        // 5000 coins, the lowest tier; the withdraw button needs a coinBalance of at least this
        // much to accept it.
        selectedAmount = 5000;

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops this fragment's reference to the binding after its view is destroyed; onCreateView
        // builds a new one the next time the view is created.
        binding = null;
    }

    /**
     * Converts a dollar count to a BTC string; coins here is really the dollar value, since
     * startWithdraw passes amount / 1000. Example: coins 5 at btcPriceUsd 40000 gives 5 / 40000 =
     * 0.000125, shown with up to six fraction digits and the " BTC" suffix. btcPriceUsd must be
     * non-zero.
     */
    public final String formatBtc (int coins){
        // new BigDecimal(double) keeps the exact binary value of the quotient; DecimalFormat then
        // rounds it to at most six decimal places using its default half-even rounding.
        BigDecimal balanceUsdDecimal = new BigDecimal(1.0 / this.btcPriceUsd * coins);

        return new DecimalFormat("##.######").format(balanceUsdDecimal) + " BTC";
    }

    // only shown while the balance tab is selected
    public static void updateBtcText(PayoutFragment fragment){
        // Example: balanceUsd 12.5 and btcPriceUsd 25000 give 12.5 / 25000 = 0.0005 BTC and a
        // dollar part of 12.5, since the "##.##" pattern drops trailing zeros.
        if(fragment.selectedTab == 2) {
            BigDecimal balanceUsdDecimal = new BigDecimal(1.0 / fragment.btcPriceUsd * fragment.balanceUsd);
            String btcDisplay = "\u2248 " + new DecimalFormat("##.######").format(balanceUsdDecimal) + " BTC";
            String dollarDisplay = " ($" + new DecimalFormat("##.##").format(fragment.balanceUsd) + ")";
            // The BTC estimate, prefixed with an approximately-equal sign, and the dollar amount
            // in parentheses are joined into one label.
            fragment.balanceToBtcTV.setText(btcDisplay + dollarDisplay);
        }
    }

    public final void startWithdraw(int amount){
        // The exact comparison with 0 works because the field starts at 0, and any non-zero price
        // lets the withdraw continue. The check keeps formatBtc from dividing by zero.
        if(this.btcPriceUsd == 0){
            Toast.makeText(context ,"Please wait...",Toast.LENGTH_SHORT).show();
            return;
        }
        // SendBTCActivity receives the coin amount under "AmountValue" and the formatted BTC
        // string under "totalBitcoins"; the receiving side must read these same keys.
        Intent i = new Intent(context, SendBTCActivity.class);
        i.putExtra("AmountValue", amount);
        // amount / 1000 is integer division that turns coins into dollars: 5000 becomes 5, 10000
        // becomes 10 and 20000 becomes 20.
        i.putExtra("totalBitcoins", formatBtc(amount/1000));
        startActivity(i);
    }
}
