/*
 * Validates the current step's answer and moves through steps 1 to 8. Steps 1, 3 and 4 take their
 * answer from the screen, check it and store it in the answers slot that Ordinals.ordinal gives
 * for the step. Every other step only checks that its slot is already filled. A failed check shows
 * the error text and leaves the step unchanged.
 */
package core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.ixtarel.sdk.SurveysProfileActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import util.Ordinals;

/**
 * Checks and keeps the answer of the step on screen, then shows the next step. Step 1 needs an
 * e-mail address, step 3 a text, step 4 a birth date and the option steps a chosen option (the
 * option grid keeps that answer itself). After step 8 the questions return RESULT_OK.
 */
public final class NextClickListener implements View.OnClickListener {

    private final SurveysProfileActivity activity;

    public NextClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = Ordinals.ordinal(activity.step);
        // Trimmed, so spaces around an e-mail address do not fail the match, and at step 3 a text
        // of only spaces counts as empty.
        String text = activity.inputField.getText().toString().trim();
        boolean valid;

        switch (activity.step) {
            case 1:
                valid = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                // An answer is stored only when valid, so a rejected entry leaves any earlier
                // answer in place.
                if (valid)
                    activity.answers[index] = text;
                break;
            case 3:
                valid = !TextUtils.isEmpty(text);
                if (valid)
                    activity.answers[index] = text;
                break;
            case 4:
                valid = activity.birthDate != null;
                if (valid)
                    activity.answers[index] = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(activity.birthDate);
                break;
            default:
                // Covers steps 2 and 5 to 8, whose answers are written into the slot elsewhere
                // before Next is pressed.
                valid = !TextUtils.isEmpty(activity.answers[index]);
        }

        if (!valid) {
            activity.inputErrorText.setVisibility(View.VISIBLE);
            return;
        }

        // Step 8 is the last one; reaching it with a valid answer returns RESULT_OK and closes the
        // questions.
        if (activity.step < 8) {
            activity.showStep(activity.step + 1);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
