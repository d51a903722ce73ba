/*
 * Turns the JSON offers held statically by the splash screen into a two-line list. Each usable
 * offer becomes a map holding a title, a formatted amount and a URL. The list shows the title and
 * amount; the click handler reads the URL and opens it with ACTION_VIEW. When no offer is usable,
 * the empty view takes the list's place.
 */
package com.ixtarel.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.freebitcoin.earnbtc.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.BaseActivity;

/**
 * The offer wall opened after the profile questions: lists the offers loaded by the splash screen
 * (title and amount); a tap opens the offer's page.
 */
public class SurveysOfferWallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_offer_wall_activity);

        // final so the click listener can read it. Only usable offers are added, so a list
        // position always indexes this list, not the JSON array.
        final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        JSONArray offers = SplashScreen.ixtarelOffers;
        // A null array leaves rows empty instead of throwing.
        for (int i = 0; offers != null && i < offers.length(); i++) {
            JSONObject offer = offers.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than shown as blank rows.
            if (offer == null)
                continue;
            HashMap<String, String> row = new HashMap<>();
            row.put("title", offer.optString("title"));
            row.put("amount", getString(R.string.surveys_offer_amount,
                    new DecimalFormat("#,###").format(Math.round(offer.optDouble("virtual_currency_value", 0)))));
            row.put("url", offer.optString("offer_url"));
            rows.add(row);
        }

        ListView list = findViewById(R.id.offer_wall_list);
        // ListView shows this view in place of the list whenever the adapter has no rows.
        list.setEmptyView(findViewById(R.id.offer_wall_empty));
        // Maps the title and amount keys onto the built-in layout's two text views. The url key is
        // kept in the row but never displayed.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] {"title", "amount"}, new int[] {android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(position).get("url"))));
            }
        });
    }
}
