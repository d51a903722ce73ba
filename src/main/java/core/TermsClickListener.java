/*
 * Opens the terms URL kept in string resources in whichever app handles ACTION_VIEW.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.freebitcoin.earnbtc.R;

/**
 * Opens the surveys' terms and conditions page in the browser.
 */
public final class TermsClickListener implements View.OnClickListener {

    private final Activity activity;

    public TermsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no installed app can open the link, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.surveys_terms_url))));
    }
}
