/*
 * Starts the profile questions for a result, under the welcome screen's request code so the
 * returning result can be matched.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;
import com.ixtarel.sdk.SurveysWelcomeActivity;

/**
 * Opens the profile questions; the welcome screen moves on to the offer wall when they return
 * RESULT_OK.
 */
public final class StartClickListener implements View.OnClickListener {

    private final Activity activity;

    public StartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Takes an Activity rather than any Context because only an activity can receive the
        // result.
        activity.startActivityForResult(new Intent(activity, SurveysProfileActivity.class),
                SurveysWelcomeActivity.REQUEST_GO_TO_OFFER_WALL);
    }
}
