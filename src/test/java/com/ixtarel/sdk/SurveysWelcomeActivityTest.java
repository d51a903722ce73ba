/*
 * Robolectric tests for the surveys welcome screen and the offer wall it leads to. The welcome
 * screen starts SurveysProfileActivity for a result; only a RESULT_OK answer finishes it and opens
 * SurveysOfferWallActivity, which lists the offers held in SplashScreen.ixtarelOffers. That field
 * is static, so the @After method clears it to keep other tests from seeing these offers.
 */
package com.ixtarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.freebitcoin.earncryptocurrency.SplashScreen;
import com.freebitcoin.earnbtc.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SurveysWelcomeActivityTest {

    @After
    public void forgetOffers() {
        SplashScreen.ixtarelOffers = null;
    }

    @Test
    public void welcomeShowsThreeTipsAndOpensTermsAndTheQuestions() {
        SurveysWelcomeActivity welcome = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup().get();
        int[] tips = {R.id.welcome_tip_1, R.id.welcome_tip_2, R.id.welcome_tip_3};
        for (int tip : tips)
            assertTrue(welcome.findViewById(tip).isShown());

        welcome.termsButton.performClick();
        Intent terms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(welcome.getString(R.string.surveys_terms_url), terms.getDataString());

        welcome.startButton.performClick();
        ShadowActivity.IntentForResult start = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(SurveysProfileActivity.class.getName(), start.intent.getComponent().getClassName());
    }

    @Test
    public void answeredQuestionsCloseWelcomeAndTheOfferWallListsOffers() throws Exception {
        // Two offers worth 1500 and 20 coins; the wall reads their title, virtual_currency_value
        // and offer_url.
        SplashScreen.ixtarelOffers = new JSONArray("[{\"title\":\"Play a game\",\"virtual_currency_value\":1500,"
                + "\"offer_url\":\"https://offers.example/1\"},{\"title\":\"Try an app\",\"virtual_currency_value\":20,"
                + "\"offer_url\":\"https://offers.example/2\"}]");
        SurveysWelcomeActivity welcome = Robolectric.buildActivity(SurveysWelcomeActivity.class).setup().get();
        welcome.startButton.performClick();
        ShadowActivity.IntentForResult start = shadowOf(welcome).getNextStartedActivityForResult();

        // A cancelled questionnaire must leave the welcome screen open.
        shadowOf(welcome).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        assertFalse(welcome.isFinishing());
        shadowOf(welcome).receiveResult(start.intent, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());

        Intent wall = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SurveysOfferWallActivity.class.getName(), wall.getComponent().getClassName());
        SurveysOfferWallActivity offers = Robolectric.buildActivity(SurveysOfferWallActivity.class, wall).setup().get();
        ListView list = offers.findViewById(R.id.offer_wall_list);
        assertEquals(2, list.getAdapter().getCount());
        // Measuring and laying out create the row views that getChildAt returns; without this step
        // the list has no children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView amount = list.getChildAt(0).findViewById(android.R.id.text2);
        // The amount is shown with grouping separators, 1500 as 1,500, followed by the word coins.
        assertEquals("1,500 coins", amount.getText().toString());

        // Clicking the second row must open that offer's offer_url.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("https://offers.example/2", shadowOf(offers).getNextStartedActivity().getDataString());
    }
}
