/*
 * Back button for the profile questions: it steps back once, or closes the questions from the
 * first step.
 */
package core;

import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

/**
 * Shows the previous step with its answer; at the first step it leaves the questions.
 */
public final class BackClickListener implements View.OnClickListener {

    private final SurveysProfileActivity activity;

    public BackClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The <= 1 test also sends steps 0 and below to finish. No result is set there, so the
        // caller receives RESULT_CANCELED.
        if (activity.step <= 1)
            activity.finish();
        else
            activity.showStep(activity.step - 1);
    }
}
