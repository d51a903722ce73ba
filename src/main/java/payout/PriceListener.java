/*
 * Volley success callback for PriceRequest. It scans the "data" array for the first asset whose
 * symbol is "BTC" and stores that asset's price. It then fills the three tier labels and asks
 * PayoutFragment to refresh its BTC text.
 */
package payout;

import com.android.volley.Response;
import com.example.freebitcoin.earncryptocurrency.ui.payout.PayoutFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes BTC's USD price from the feed's "data" array into btcPriceUsd, then shows each tier's
 * dollar amount in BTC. A feed without BTC leaves btcPriceUsd at 0, so withdrawing keeps waiting.
 */
public final class PriceListener implements Response.Listener {
    private final PayoutFragment fragment;

    public PriceListener(PayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            JSONArray assets = ((JSONObject) response).getJSONArray("data");
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                // optString returns an empty string for an asset with no symbol, so such entries
                // are skipped instead of throwing.
                if ("BTC".equals(asset.optString("symbol"))) {
                    fragment.btcPriceUsd = asset.getJSONObject("metrics")
                            .getJSONObject("market_data").getDouble("price_usd");
                    break;
                }
            }
        } catch (JSONException e) {
            // A missing metrics or market_data object throws before the assignment, so btcPriceUsd
            // keeps whatever it held before.
            e.printStackTrace();
        }
        // Zero means no price has been found yet, so the tier labels are left as they are.
        if (fragment.btcPriceUsd == 0) {
            return;
        }
        // The tiers are 5, 10 and 20 dollars; formatBtc turns each one into its BTC amount at
        // btcPriceUsd.
        fragment.fiveDollarToBtcTV.setText(fragment.formatBtc(5));
        fragment.tenDollarToBtcTV.setText(fragment.formatBtc(10));
        fragment.twentyDollarToBtcTV.setText(fragment.formatBtc(20));
        PayoutFragment.updateBtcText(fragment);
    }
}
