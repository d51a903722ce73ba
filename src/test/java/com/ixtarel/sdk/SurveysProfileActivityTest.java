/*
 * Robolectric tests for an eight-step profile questionnaire. Each test builds the activity afresh
 * at step 1 and moves it forward with the Next button: text steps check the field, option steps
 * need a tapped row, and step 4 needs a birth date from a date picker. Each answer is stored in
 * answers at index step - 1; passing the last step returns RESULT_OK, and Back on step 1 cancels.
 */
package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class SurveysProfileActivityTest {

    private SurveysProfileActivity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(SurveysProfileActivity.class).setup().get();
    }

    private void next() {
        a.nextButton.performClick();
        // Idling lets the step change rebuild the view and its option list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Next is refused: the step stays and the error shows. */
    private void refused(int step) {
        next();
        assertEquals(step, a.step);
        assertEquals(View.VISIBLE, a.inputErrorText.getVisibility());
    }

    private void pick(int position) {
        // Idling first lets the list lay out, because findViewHolderForAdapterPosition returns
        // null for a row that is not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typed(String text) {
        a.inputField.setText(text);
        next();
    }

    private void pickBirthDate() {
        a.ageButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 4 is May and the date is 17 May 1990.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textStepsCheckTheirInput() {
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, a.inputField.getInputType());
        refused(1);
        // A value with nothing after the @ is still refused.
        a.inputField.setText("someone@");
        refused(1);
        typed("someone@mail.example");
        assertEquals(2, a.step);
        pick(1);
        next();
        // Step 3 refuses the field as it stands on arrival, before 08001 is typed.
        refused(3);
        typed("08001");
        assertEquals(4, a.step);
        assertEquals("08001", a.answers[2]);
    }

    @Test
    public void optionAndDateStepsNeedAChoice() {
        typed("someone@mail.example");
        refused(2);
        pick(1);
        assertTrue(a.recyclerView.findViewHolderForAdapterPosition(1).itemView.isSelected());
        next();
        // Option 1 of step 2 is stored as "f".
        assertEquals("f", a.answers[1]);
        typed("08001");
        refused(4);
        pickBirthDate();
        // The expected text uses the same default-locale date format, so the check holds in any
        // test locale.
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(1990, 4, 17).getTime()),
                a.inputField.getText().toString());
        next();
        assertEquals(5, a.step);
    }

    @Test
    public void eightStepsShowTheirTextsAndEndWithResultOk() {
        String[] titles = a.getResources().getStringArray(com.freebitcoin.earnbtc.R.array.surveys_profile_question_titles);
        String[] left = a.getResources().getStringArray(com.freebitcoin.earnbtc.R.array.surveys_profile_question_countdown);
        for (int step = 1; step <= 8; step++) {
            assertEquals(step, a.step);
            assertEquals(titles[step - 1], a.questionTitle.getText().toString());
            // The countdown texts cover steps 1 to 7; on step 8 the indicator is hidden.
            if (step < 8)
                assertEquals(left[step - 1], a.progressIndicatorText.getText().toString());
            if (step == 1) typed("someone@mail.example");
            else if (step == 3) typed("08001");
            else if (step == 4) { pickBirthDate(); next(); }
            else { pick(0); next(); }
        }
        assertEquals(View.GONE, a.progressIndicatorText.getVisibility());
        assertEquals("Finish", a.nextButton.getText().toString());
        // Passing step 8 sets RESULT_OK and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backShowsThePreviousAnswerAndLeavesFromTheFirstStep() {
        typed("someone@mail.example");
        pick(1);
        next();
        // Back from step 3 shows step 2 with its earlier option still selected; Back from step 1
        // finishes with RESULT_CANCELED.
        a.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.step);
        assertTrue(a.recyclerView.findViewHolderForAdapterPosition(1).itemView.isSelected());
        a.backButton.performClick();
        assertEquals("someone@mail.example", a.inputField.getText().toString());
        a.backButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
