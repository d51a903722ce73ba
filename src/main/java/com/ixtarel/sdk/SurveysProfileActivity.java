/*
 * Runs an eight-step profile questionnaire in one screen, changing which input controls are
 * visible rather than opening new screens. onCreate builds the fixed option lists, binds the
 * views, attaches the next, back and age click listeners, tints views with the app theme and then
 * shows step 1. showStep is the one place that moves between steps: it resets every control,
 * refills any saved answer or birth date, and shows either the text input or a two-column option
 * grid through showOptions. Each move animates a progress line and a step marker through
 * animateProgress. The start value of each move has to match where the previous move left them.
 */
package com.ixtarel.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freebitcoin.earnbtc.R;

import java.text.DateFormat;
import java.util.Date;

import app.BaseActivity;

import androidx.core.graphics.drawable.DrawableCompat;

import core.AgeClickListener;
import core.AppTheme;
import core.BackClickListener;
import core.NextClickListener;

import util.Ordinals;

import survey.SurveyOption;
import survey.SurveyOptionAdapter;

public class SurveysProfileActivity extends BaseActivity {

    public static final int DEFAULT_STEP = 0;

    /**
     * Current step, counted from 1; it stays 0 until the first showStep, which lets showStep tell
     * the first display apart from a move back.
     */
    public int step;

    // Views
    public TextView questionTitle;
    public EditText inputField;
    public TextView inputErrorText;
    public View ageButton;
    public RecyclerView recyclerView;
    public TextView nextButton;
    public TextView backButton;
    public View progressScreen;
    public ProgressBar progressBar;

    public View progressStepMarker;
    public ImageView progressIndicator;
    public TextView progressIndicatorText;
    public ImageView progressFlag;
    public View progressLine;

    // The values introduced by the user in the input
    public String[] answers = new String[8];

    // The birthdate is stored apart, as a date and not as a string.
    public Date birthDate;

    // Options lists used for step views
    public SurveyOption[] genderOptions;
    /**
     * Employment and marital codes start at "1", while education and children codes start at "0"
     * and gender uses letters.
     */
    public SurveyOption[] educationOptions;
    public SurveyOption[] employmentOptions;
    public SurveyOption[] childrenOptions;
    public SurveyOption[] maritalOptions;

    /**
     * showOptions replaces this on every option step, and the grid then uses the new adapter.
     */
    public SurveyOptionAdapter adapter;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_profile_activity);

        // getSupportActionBar returns null when the theme has no action bar; hide then throws, and
        // the empty catch leaves the screen as it is.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) { }

        // Gender screen options
        Resources r = getResources();
        genderOptions = new SurveyOption[] {
                new SurveyOption(R.drawable.ic_male, r.getString(R.string.male), "m"),
                new SurveyOption(R.drawable.ic_female, r.getString(R.string.female), "f")
        };

        // Studies screen options
        educationOptions = new SurveyOption[] {
                new SurveyOption(R.drawable.ic_nostudies, r.getString(R.string.no_studies), "0"),
                new SurveyOption(R.drawable.ic_school, r.getString(R.string.obligatory_education), "1"),
                new SurveyOption(R.drawable.ic_student, r.getString(R.string.seconday_education), "2"),
                new SurveyOption(R.drawable.ic_university, r.getString(R.string.universitary_education), "3")
        };

        // Employment screen state
        // Ten options reuse the four education icons in rotation.
        employmentOptions = new SurveyOption[] {
                new SurveyOption(R.drawable.ic_nostudies, r.getString(R.string.student), "1"),
                new SurveyOption(R.drawable.ic_school, r.getString(R.string.full_time_worker), "2"),
                new SurveyOption(R.drawable.ic_student, r.getString(R.string.part_time_worker), "3"),
                new SurveyOption(R.drawable.ic_university, r.getString(R.string.self_employed), "4"),
                new SurveyOption(R.drawable.ic_nostudies, r.getString(R.string.military_service), "5"),
                new SurveyOption(R.drawable.ic_school, r.getString(R.string.maternity_paternity), "6"),
                new SurveyOption(R.drawable.ic_student, r.getString(R.string.retired), "7"),
                new SurveyOption(R.drawable.ic_university, r.getString(R.string.unemployed), "8"),
                new SurveyOption(R.drawable.ic_nostudies, r.getString(R.string.housewife), "9"),
                new SurveyOption(R.drawable.ic_school, r.getString(R.string.work_leave), "10")
        };

        // Children screen options
        // "6" is the code for the "more than five" option, not a literal count.
        childrenOptions = new SurveyOption[] {
                new SurveyOption(R.drawable.ic_nochildren, r.getString(R.string.zero), "0"),
                new SurveyOption(R.drawable.ic_onechild, r.getString(R.string.one), "1"),
                new SurveyOption(R.drawable.ic_twochildren, r.getString(R.string.two), "2"),
                new SurveyOption(R.drawable.ic_threechildren, r.getString(R.string.three), "3"),
                new SurveyOption(R.drawable.ic_fourchildren, r.getString(R.string.four), "4"),
                new SurveyOption(R.drawable.ic_fivechildren, r.getString(R.string.five), "5"),
                new SurveyOption(R.drawable.ic_manychildren, r.getString(R.string.more_than_five), "6")
        };

        // Marital status screen
        maritalOptions = new SurveyOption[] {
                new SurveyOption(R.drawable.ic_single, r.getString(R.string.single), "1"),
                new SurveyOption(R.drawable.ic_livingpartner, r.getString(R.string.partner), "2"),
                new SurveyOption(R.drawable.ic_married, r.getString(R.string.married), "3"),
                new SurveyOption(R.drawable.ic_separated, r.getString(R.string.separated), "4"),
                new SurveyOption(R.drawable.ic_divorced, r.getString(R.string.divorced), "5"),
                new SurveyOption(R.drawable.ic_widowed, r.getString(R.string.widower), "6")
        };

        // Each id must exist in surveys_profile_activity; a missing one leaves its field null, and
        // the later calls outside the try blocks would throw.
        questionTitle = findViewById(R.id.profile_question_title);
        inputField = findViewById(R.id.profile_input);
        ageButton = findViewById(R.id.profile_age_button);
        recyclerView = findViewById(R.id.profile_recycler_view);
        inputErrorText = findViewById(R.id.profile_input_error);
        nextButton = findViewById(R.id.next_button);
        backButton = findViewById(R.id.back_button);
        progressScreen = findViewById(R.id.progress_screen);
        progressBar = findViewById(R.id.progress_bar);
        progressStepMarker = findViewById(R.id.progress_step_marker);
        progressIndicator = findViewById(R.id.progress_indicator);
        progressIndicatorText = findViewById(R.id.progress_indicator_text);
        progressFlag = findViewById(R.id.progress_flag);
        progressLine = findViewById(R.id.progress_line);

        // Runs before any step is shown; step 1 calls animateProgress only on a move back, so on
        // first display the line keeps this animation.
        progressLine.startAnimation(AnimationUtils.loadAnimation(SurveysProfileActivity.this, R.anim.scale_to_0));

        nextButton.setOnClickListener(new NextClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        ageButton.setOnClickListener(new AgeClickListener(this));

        // Theme setup
        try {
            // All five tints share one try, so the first failure, such as an input background that
            // is not a GradientDrawable, silently skips every tint after it.
            DrawableCompat.setTint(findViewById(R.id.profile_toolbar).getBackground(), AppTheme.getInstance().primaryColor);
            DrawableCompat.setTint(progressIndicator.getDrawable(), AppTheme.getInstance().primaryColor);
            GradientDrawable g = (GradientDrawable) inputField.getBackground();
            g.setStroke(1, AppTheme.getInstance().primaryColor);
            DrawableCompat.setTint(progressLine.getBackground(), AppTheme.getInstance().primaryColor);
            DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), AppTheme.getInstance().primaryColor);
        } catch (Exception ex) { }

        // Steps count from 1, so DEFAULT_STEP + 1 opens the first question; step is still 0 here,
        // so showStep computes goingBack as false.
        showStep(DEFAULT_STEP + 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppTheme.getInstance().onActivityResumed();
    }

    public final void showStep(int newStep) {
        // Hide keyboard
        View v = this.inputField;
        // Hides the keyboard before the controls change, using inputField's window token even on
        // steps that then hide the input.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Must be computed before step is overwritten, because it compares the new step against
        // the old one; it is false whenever the old step is 0.
        boolean goingBack = step != 0 && newStep - 1 < Ordinals.ordinal(step);
        step = newStep;

        // First, clean state
        questionTitle.setText(getResources().getStringArray(R.array.surveys_profile_question_titles)[step - 1]);
        // Resets everything the cases may change, so each case turns on only the controls it needs
        // and no text or keyboard type carries over from the last step.
        inputField.setText("");
        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        inputField.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when an error is shown.
        inputErrorText.setVisibility(View.INVISIBLE);
        ageButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        nextButton.setText(R.string.next);

        // The countdown array is read only for steps 1 to 7; step 8 hides the indicator and its
        // text in its own case.
        if (step - 1 < 7)
            progressIndicatorText.setText(getResources().getStringArray(R.array.surveys_profile_question_countdown)[step - 1]);

        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicatorText.setVisibility(View.VISIBLE);

        // The flag returns to the neutral bar color on every step, which undoes the theme color
        // that only step 8 applies.
        DrawableCompat.setTint(progressFlag.getDrawable(), getResources().getColor(R.color.survey_progress_bar_color));

        // The index is step − 1, so case 0 is step 1; a value outside 0 to 7 matches no case and
        // leaves only the reset state.
        switch (step - 1) {
            case 0:
                // A saved answer is refilled only if it is non-empty, so a blank slot keeps the
                // field cleared by the reset.
                if (!TextUtils.isEmpty(answers[Ordinals.ordinal(this.step)]))
                    // If there is some previous information, add it
                    inputField.setText(answers[Ordinals.ordinal(this.step)]);

                // The first text step asks for an email-style keyboard.
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                inputField.setVisibility(View.VISIBLE);

                // Step 1 animates only on a move back; otherwise the line and marker keep whatever
                // animation they had last.
                if (goingBack)
                    animateProgress(0.2f, 0.0f);

                break;
            // Each step ends the line at a fixed fraction of the screen width: 0, 0.2, 0.3, 0.4,
            // 0.6, 0.7, 0.8 and 1.0 for steps 1–8. The start value depends on goingBack.
            case 1: // Gender
                showOptions(genderOptions);

                // Because fillAfter holds the last end state, a move back to step 2 starts at 0.3,
                // where step 3 ended, and shrinks to 0.2.
                if (goingBack)
                    animateProgress(0.3f, 0.2f);
                else
                    animateProgress(0.0f, 0.2f);

                break;
            case 2:
                if (!TextUtils.isEmpty(answers[Ordinals.ordinal(this.step)]))
                    // If there is some previous information, add it
                    inputField.setText(answers[Ordinals.ordinal(this.step)]);

                // Keeps the plain text input type set by the reset.
                inputField.setVisibility(View.VISIBLE);

                if (goingBack)
                    animateProgress(0.4f, 0.3f);
                else
                    animateProgress(0.2f, 0.3f);

                break;
            case 3: // Age
                // Shows the stored birthDate in the default locale's date format rather than an
                // entry from answers.
                if (birthDate != null)
                    inputField.setText(DateFormat.getDateInstance().format(birthDate));

                inputField.setVisibility(View.VISIBLE);
                // The age button shows only on this step; its listener was attached in onCreate.
                ageButton.setVisibility(View.VISIBLE);

                if (goingBack)
                    animateProgress(0.6f, 0.4f);
                else
                    animateProgress(0.3f, 0.4f);

                break;
            case 4: // Studies
                showOptions(educationOptions);

                if (goingBack)
                    animateProgress(0.7f, 0.6f);
                else
                    animateProgress(0.4f, 0.6f);

                break;
            case 5: // Employment
                showOptions(employmentOptions);

                if (goingBack)
                    animateProgress(0.8f, 0.7f);
                else
                    animateProgress(0.6f, 0.7f);

                break;
            case 6: // Children
                showOptions(childrenOptions);

                if (goingBack)
                    animateProgress(1.0f, 0.8f);
                else
                    animateProgress(0.7f, 0.8f);

                break;
            case 7: // Marital status
                // The last step hides the countdown pieces and gives the flag the theme color.
                progressIndicator.setVisibility(View.GONE);
                progressIndicatorText.setVisibility(View.GONE);

                DrawableCompat.setTint(progressFlag.getDrawable(), AppTheme.getInstance().primaryColor);

                // Only this step shows finish; the reset puts next back on every other step.
                nextButton.setText(R.string.finish);

                showOptions(maritalOptions);

                // There is no back branch because no step follows step 8, so this case always
                // grows the line from 0.8 to 1.0.
                animateProgress(0.8f, 1.0f);

                break;
        }
    }

    /**
     * from and to are fractions of the screen width, 0..1. fromX holds the marker's start x and
     * toX its end x. Each is width × fraction − 50 dp, where densityDpi / 160 converts dp to px.
     * Example: 1080 px wide at 480 dpi gives 0.4 → 432 − 150 = 282 px.
     */
    public final void animateProgress(float from, float to) {
        // Screen width comes from the default display, while the dp factor below uses the
        // resources' densityDpi.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float total = dm.widthPixels;
        float fromX = (total * from) - (((float) getResources().getDisplayMetrics().densityDpi / 160f) * 50f);
        float toX = (total * to) - (((float) getResources().getDisplayMetrics().densityDpi / 160f) * 50f);

        // A zero fraction pins the marker at x 0 instead of at the negative 50 dp offset the
        // formula would give.
        if (from == 0f)
            fromX = 0f;

        if (to == 0f)
            toX = 0f;

        // Both y values are 1 px, so the marker moves only sideways.
        Animation translateAnimation = new TranslateAnimation(fromX, toX,   1f, 1f);
        translateAnimation.setDuration(1000L);
        // fillAfter holds the end state after the 1000 ms run, and the next call's start value
        // depends on that.
        translateAnimation.setFillAfter(true);
        progressStepMarker.startAnimation(translateAnimation);
        // Scales the line's x from the from fraction to the to fraction of its own width, around
        // its left edge (the default pivot), in step with the marker.
        Animation animation = new ScaleAnimation(from, to, 1f, 1f);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        progressLine.startAnimation(animation);
    }

    /**
     * Builds a new adapter for items on each call and lays the items out two per row, then replays
     * the fall-down layout animation so the items animate in on every option step.
     */
    public final void showOptions(SurveyOption[] items) {
        adapter = new SurveyOptionAdapter(this, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);

        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down_animation);
        recyclerView.setLayoutAnimation(controller);
        // Notifying and scheduling after the controller is set makes the new items run the
        // animation on the next layout pass.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
