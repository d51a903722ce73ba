/*
 * Volley success callback for TransactionsRequest. It refills the shared transactions list,
 * updates the balance fields and the coin label, and then always notifies the adapter.
 */
package payout;

import com.android.volley.Response;
import com.example.freebitcoin.earncryptocurrency.ui.payout.PayoutFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the backend's {"balance": coins, "transactions": [...]} answer: each transaction goes into
 * the fragment's list (the adapter's list), and the balance into coinBalance and, at 1000 coins a
 * dollar, balanceUsd.
 */
public final class TransactionsListener implements Response.Listener {
    private final PayoutFragment fragment;
    private final TransactionAdapter adapter;

    public TransactionsListener(PayoutFragment fragment, TransactionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject answer = (JSONObject) response;
            JSONArray list = answer.getJSONArray("transactions");
            // The list is cleared first so a repeated fetch replaces the rows instead of appending
            // duplicates; a parse error partway through leaves a partial list.
            fragment.transactions.clear();
            for (int i = 0; i < list.length(); i++) {
                fragment.transactions.add(list.getJSONObject(i));
            }
            fragment.coinBalance = answer.getInt("balance");
            // Dividing by 1000.0 keeps the fraction, so 2500 coins gives 2.5 dollars, where an int
            // divisor would give 2.
            fragment.balanceUsd = fragment.coinBalance / 1000.0;
            fragment.payoutCoinTextView.setText(String.valueOf(fragment.coinBalance));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the list is redrawn even after a parse error has cleared or
        // partly filled it.
        adapter.notifyDataSetChanged();
    }
}
