/*
 * Shows the survey welcome screen: it hides the action bar, attaches the start and terms
 * listeners, recolors the buttons, tip icons and logo with the app theme, and slides the three
 * tips in. When an activity started from here returns RESULT_OK, this screen closes itself and
 * opens the offer wall as a new task.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.freebitcoin.earnbtc.R;

import app.BaseActivity;

import androidx.core.graphics.drawable.DrawableCompat;

import core.AppTheme;
import core.StartClickListener;
import core.TermsClickListener;

import vector.VectorImageEditor;

public class SurveysWelcomeActivity extends BaseActivity {

    public static final int REQUEST_GO_TO_OFFER_WALL = 0;

    public TextView startButton, termsButton;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_welcome_activity);

        try {
            // A null action bar makes hide throw, and the empty catch ignores it.
            getSupportActionBar().hide();
        } catch (Exception e) { }

        startButton = findViewById(R.id.start_button);
        termsButton = findViewById(R.id.terms_and_conditions_button);

        startButton.setOnClickListener(new StartClickListener(this));

        termsButton.setOnClickListener(new TermsClickListener(this));

        // Theme setup
        try {
            // The start button takes the accent color and the three tip icons the primary color;
            // one try covers every theme step, so the first failure silently skips the rest.
            DrawableCompat.setTint(findViewById(R.id.start_button).getBackground(), AppTheme.getInstance().accentColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_1_icon).getBackground(), AppTheme.getInstance().primaryColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_2_icon).getBackground(), AppTheme.getInstance().primaryColor);
            DrawableCompat.setTint(findViewById(R.id.welcome_tip_3_icon).getBackground(), AppTheme.getInstance().primaryColor);

            ImageView img = findViewById(R.id.welcome_logo);
            // Looks up paths by name in the logo's vector image and edits their fill and stroke,
            // so the names must match those in the drawable.
            VectorImageEditor recolor = new VectorImageEditor(this, img);
            recolor.findPath("background").fillColor = AppTheme.getInstance().primaryColor;
            // Alpha values are fractions from 0 to 1, so one primary color appears as lighter
            // shades across the logo, from 0.05 on the background up to 0.8.
            recolor.findPath("background").fillAlpha = 0.05f;
            recolor.findPath("clouds").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("clouds").fillAlpha = 0.3f;
            recolor.findPath("card").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("card").fillAlpha = 0.5f;
            recolor.findPath("text_1").strokeColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("text_2").strokeColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("text_3").strokeColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("text_4").strokeColor = AppTheme.getInstance().primaryColor;

            recolor.findPath("primary_30_1").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_30_1").fillAlpha = 0.4f;
            recolor.findPath("primary_30_2").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_30_2").fillAlpha = 0.4f;

            // These paths get the primary color with no alpha change.
            recolor.findPath("primary_100_1").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_2").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_3").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_4").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_5").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_6").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_7").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_8").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_100_9").fillColor = AppTheme.getInstance().primaryColor;

            recolor.findPath("primary_80_1").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_80_2").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_80_3").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_80_3").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_80_1").fillAlpha = 0.8f;
            recolor.findPath("primary_80_2").fillAlpha = 0.8f;
            recolor.findPath("primary_80_3").fillAlpha = 0.8f;
            recolor.findPath("primary_80_3").fillAlpha = 0.8f;

            recolor.findPath("primary_70_1").fillColor = AppTheme.getInstance().primaryColor;
            recolor.findPath("primary_70_1").fillAlpha = 0.7f;

            // Forces a redraw so the edited path colors appear.
            img.invalidate();
        } catch (Exception ex) { }

        // Animation to show the welcome tips
        Animation fallUp = AnimationUtils.loadAnimation(this, R.anim.item_fall_up_animation);
        // The same Animation instance is started on all three tips, so they slide in together.
        findViewById(R.id.welcome_tip_1).startAnimation(fallUp);
        findViewById(R.id.welcome_tip_2).startAnimation(fallUp);
        findViewById(R.id.welcome_tip_3).startAnimation(fallUp);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts on RESULT_OK whatever the request code; any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            // Finishes this screen before starting the offer wall, so it is off the back stack
            // once the wall opens; FLAG_ACTIVITY_NEW_TASK starts the wall as a new task.
            this.finish();
            Intent intent = new Intent(this, SurveysOfferWallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppTheme.getInstance().onActivityResumed();
    }
}
