/*
 * Robolectric tests for the Profile screen. The @Before method launches the app once per test, and
 * visit() reselects Profile, which builds a new ProfileFragment every time; this lets the tests
 * check that the typed name, the email and the picked image outlive the fragment. Other tests
 * follow each link to the intent it starts, open the withdraw info dialog, and make the store link
 * fail to check the web fallback.
 */
package com.example.freebitcoin.earncryptocurrency.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.AppHost;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = AppHost.launch();
    }

    /** Opens Profile from the bottom navigation; each call builds a new ProfileFragment. */
    private ProfileFragment visit() {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the navigation transaction, so the new fragment is attached and its views
        // exist.
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void firstVisitShowsPlaceholdersAndVersion() {
        ProfileFragment profile = visit();
        assertEquals("Your Name", profile.nameEditText.getText().toString());
        assertEquals("Your Email Address", profile.emailEditText.getText().toString());
        assertEquals("App Version : 1.0", profile.versionNameTextView.getText().toString());
        // The default picture is set some time after the view appears, so the test waits for it.
        AppHost.idleUntil(() -> profile.profileImageView.getDrawable() != null);
    }

    @Test
    public void typedNameAndEmailComeBack() {
        ProfileFragment first = visit();
        first.nameEditText.setText("Ann");
        first.emailEditText.setText("ann@mail.example");
        // The second visit replaces the fragment, so the values shown must come from storage kept
        // outside it.
        ProfileFragment next = visit();
        assertNotSame(first, next);
        assertEquals("Ann", next.nameEditText.getText().toString());
        assertEquals("ann@mail.example", next.emailEditText.getText().toString());
    }

    @Test
    public void pickedImageShowsAndComesBack() {
        Uri image = Uri.parse("content://media.example/picked/1");
        // a 1x1 PNG
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");
        // Counts how often the fragment opens the image Uri through the content resolver.
        AtomicInteger opened = new AtomicInteger();
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(image, () -> {
            opened.incrementAndGet();
            return new ByteArrayInputStream(png);
        });
        ProfileFragment profile = visit();
        profile.profileImageView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Only the low 16 bits are compared, so any bits that the host activity adds to a
        // fragment's request code are ignored.
        assertEquals(150, picker.requestCode & 0xffff);
        // Delivers the Uri as the picker's result; the fragment reads it at once, so one open is
        // counted and the view has a drawable.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(1, opened.get());
        assertNotNull(profile.profileImageView.getDrawable());
        ProfileFragment next = visit();
        // The next fragment opens the Uri again, so the picked image is kept as its Uri and loaded
        // again on every visit.
        AppHost.idleUntil(() -> opened.get() > 1 && next.profileImageView.getDrawable() != null);
    }

    private Intent click(TextView link) {
        link.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirPagesAndWithdrawInfoShows() {
        ProfileFragment profile = visit();
        Intent rate = click(profile.rateAppTextView);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.freebitcoin.earnbtc", rate.getDataString());
        Intent mail = click(profile.contactUsTextView);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@freeroll.example", mail.getDataString());
        assertEquals("https://freeroll.example/privacy-policy", click(profile.privacyPolicyTextView).getDataString());
        assertEquals("https://freeroll.example/terms-of-services", click(profile.termsOfServicesTextView).getDataString());
        // The withdraw info appears as a dialog with the standard message view, and its text must
        // name the smallest and the largest tier.
        profile.withdrawInfoTextView.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        String text = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("5,000 coins for $5") && text.contains("20,000 coins for $20"));
    }

    @Test
    public void rateAppFallsBackToTheStoreSiteWithoutAStoreApp() {
        ProfileFragment profile = visit();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.freebitcoin.earnbtc"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // Only the store's web page resolves to an activity, and checkActivities(true) makes
        // starting an unresolved intent throw ActivityNotFoundException; the market link therefore
        // fails, and the fragment must open this URL instead.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), click(profile.rateAppTextView).getDataString());
    }
}
