/*
 * RecyclerView adapter over a raw list it shares with its owner. It keeps the reference, not a
 * copy, so items the owner adds appear after notifyDataSetChanged. Each row inflates
 * transaction_item and is filled from the JSONObject at its position.
 */
package payout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freebitcoin.earnbtc.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row a transaction (a JSONObject from the backend): its type, its amount in coins, and its
 * date with its status.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Row> {
    private final ArrayList transactions;

    public TransactionAdapter(ArrayList transactions) {
        this.transactions = transactions;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // The cast expects every element to be a JSONObject; anything else throws
        // ClassCastException when the row is bound.
        JSONObject transaction = (JSONObject) transactions.get(position);
        row.type.setText(transaction.optString("type"));
        // optInt falls back to 0 for a missing or non-numeric amount, so such a row reads "0
        // coins".
        row.amount.setText(transaction.optInt("amount") + " coins");
        // A missing date or status becomes an empty string; the two are joined by two spaces on
        // one line.
        row.date.setText(transaction.optString("date") + "  " + transaction.optString("status"));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Looks up the row's three TextViews once per inflated view, so binding needs no findViewById.
     */
    static final class Row extends RecyclerView.ViewHolder {
        final TextView type, amount, date;

        Row(View view) {
            super(view);
            type = view.findViewById(R.id.transactionTypeTV);
            amount = view.findViewById(R.id.transactionAmountTV);
            date = view.findViewById(R.id.transactionDateTV);
        }
    }
}
