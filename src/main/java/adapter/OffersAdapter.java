/*
 * Binds a list of Offer items to RecyclerView rows: each row gets three texts from its offer and
 * an image that Glide loads over a placeholder. A tap hands the offer's offerUrl to whatever app
 * handles an ACTION_VIEW intent. The adapter reads the list in place, so after the list changes
 * the adapter must be notified before the rows follow it.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.freebitcoin.earnbtc.R;

import java.util.ArrayList;

import model.Offer;

/**
 * The Home offers list: one row an offer (image, title, description, amount). Tapping a row opens
 * the offer's URL.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    /**
     * Used as passed in. getItemCount and onBindViewHolder both read it directly, so a row
     * position is an index into this list.
     */
    public ArrayList<Offer> offers;
    public Context context;

    public OffersAdapter(ArrayList<Offer> offers, Context context) {
        this.offers = offers;
        this.context = context;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved.
        return new OfferViewHolder(LayoutInflater.from(context).inflate(R.layout.offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // final so the click listener below keeps this row's offer. Binding the row again installs
        // a new listener for the new offer.
        final Offer offer = offers.get(position);
        holder.title.setText(offer.title);
        holder.description.setText(offer.description);
        holder.amount.setText(offer.amount);
        // The placeholder shows until the image arrives. When a row is recycled, the new request
        // on the same ImageView replaces the earlier one.
        Glide.with(context).load(offer.image).placeholder(R.drawable.offer_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the parsed URI, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.offerUrl)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title, description, amount;

        /**
         * Looks up the four views once per row, so each later bind only sets values.
         */
        public OfferViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.offerImageView);
            title = itemView.findViewById(R.id.offerTitleTextView);
            description = itemView.findViewById(R.id.offerDescriptionTextView);
            amount = itemView.findViewById(R.id.offerAmountTextView);
        }
    }
}
