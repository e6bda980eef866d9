/*
 * Drives the More screen after sign-in, covering its static contact texts, the feedback form and
 * the three link rows. open waits until the main layout is visible before returning. Each test
 * then clicks views directly and reads back what Backend recorded, and Backend is stopped after
 * each test.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MoreJobTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    private static MoreFragmentActivity open() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        MoreFragmentActivity more = Robolectric.buildActivity(MoreFragmentActivity.class).setup().get();
        // await blocks until the main layout is shown, so the text assertions that follow do not
        // run against a screen that is still loading.
        AppTestSupport.await(() -> more.findViewById(R.id.linearLayoutMainMore).getVisibility() == View.VISIBLE);
        return more;
    }

    private static String text(MoreFragmentActivity more, int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }

    @Test
    public void morePageShowsContactsAndSendsFeedback() throws Exception {
        MoreFragmentActivity more = open();
        assertEquals("Earn rewards by trying new apps.", text(more, R.id.textViewAboutUsContent));
        assertEquals("Write to us any time", text(more, R.id.textViewAContactUsContent));
        assertEquals("Contact Us : +91 00000 00000", text(more, R.id.textViewANumberContent));
        assertEquals("Email Us : support@app.example", text(more, R.id.textViewEmailContent));

        // Tapping the feedback row opens the form, so text can be typed and submitted.
        more.findViewById(R.id.relativeLayoutFeedbackMore).performClick();
        ((EditText) more.findViewById(R.id.editTextFeedbackMore)).setText("Great app");
        more.findViewById(R.id.buttonSubmitMore).performClick();
        // The submission reaches Backend asynchronously, so the test waits for the first feedback
        // record before reading it.
        AppTestSupport.await(() -> !Backend.records("feedback").isEmpty());
        Map<String, String> sent = Backend.records("feedback").get(0);
        assertEquals("Great app", sent.get("feedback"));
        assertEquals("feedback", sent.get("type"));
        // After a successful send the field is cleared and the form collapses to GONE.
        AppTestSupport.await(() -> text(more, R.id.editTextFeedbackMore).isEmpty());
        assertEquals(View.GONE, more.findViewById(R.id.linearLayoutFeedbackContent).getVisibility());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        MoreFragmentActivity more = open();
        more.findViewById(R.id.relativeLayoutFeedbackMore).performClick();
        ((EditText) more.findViewById(R.id.editTextFeedbackMore)).setText("  ");
        more.findViewById(R.id.buttonSubmitMore).performClick();
        // A whitespace-only entry counts as empty. The screen shows an error dialog, and the zero
        // record count below confirms nothing was sent.
        assertEquals("Please Enter Feedback",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals(0, Backend.records("feedback").size());
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        MoreFragmentActivity more = open();
        // rows and pages are parallel arrays: index i pairs a row with the path its page must
        // load.
        int[] rows = {R.id.relativeLayoutTermsNConditionMore, R.id.relativeLayoutPrivacyPolicyMore, R.id.relativeLayoutFaqMore};
        String[] pages = {"terms", "privacy", "faq"};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration reads only the start
            // its own click caused.
            Intent intent = shadowOf(more).getNextStartedActivity();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"), ((TextView) page.findViewById(R.id.textViewTitleWebView)).getText().toString());
            // Each page loads Backend's base URL plus its path, and its title comes from the title
            // extra of the intent.
            assertEquals(Backend.url() + pages[i], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
