/*
 * Checks the profile screen against Backend after sign-in. Edits to e-mail, date of birth, gender
 * and location are saved, then read back by opening a fresh screen. open is the readiness gate and
 * waits until the e-mail field holds text from the loaded profile. pickEmail answers the account
 * chooser with an authAccount extra, and message reads the text of the latest dialog. A Geocoder
 * shadow, enabled only for the location test, turns any coordinates into one Pune address.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenrofen.utils.googleLocationUtils.CheckForGPS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    private static UserProfileFragmentActivity open() throws InterruptedException {
        // A new activity is built on each call, so a second open shows the profile as it was
        // saved.
        UserProfileFragmentActivity profile = Robolectric.buildActivity(UserProfileFragmentActivity.class).setup().get();
        TextView email = profile.findViewById(R.id.autoComEmailProfile);
        AppTestSupport.await(() -> email.getText().length() > 0);
        return profile;
    }

    /** Picks an e-mail in the account chooser the e-mail field opens. */
    private static void pickEmail(UserProfileFragmentActivity profile, String account) {
        // Clicking the e-mail field starts an activity for result instead of allowing typing; the
        // test answers that request the way an account chooser would.
        profile.findViewById(R.id.autoComEmailProfile).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        // authAccount is the key AccountManager uses for the chosen account name.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", account));
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString();
    }

    @Test
    public void editedProfileIsSavedAndShownBack() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        UserProfileFragmentActivity profile = open();
        assertEquals("user@mail.example", ((TextView) profile.findViewById(R.id.autoComEmailProfile)).getText().toString());

        pickEmail(profile, "me@mail.example");
        profile.findViewById(R.id.dateOfBirth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1990, 2, 5);
        picker.findViewById(R.id.done).performClick();
        assertEquals("05-03-1990", ((TextView) profile.findViewById(R.id.txtDOB)).getText().toString());
        profile.findViewById(R.id.buttonMaleProfile).performClick();
        profile.findViewById(R.id.buttonSaveProfile).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage) != null);
        assertEquals("Profile updated", message());

        UserProfileFragmentActivity again = open();
        assertEquals("me@mail.example", ((TextView) again.findViewById(R.id.autoComEmailProfile)).getText().toString());
        // Read back after reloading, the date has no zero padding, 5-3-1990, unlike the 05-03-1990
        // shown right after picking.
        assertEquals("5-3-1990", ((TextView) again.findViewById(R.id.txtDOB)).getText().toString());
        // The selected gender button is recognised by its white text colour.
        assertEquals(again.getResources().getColor(R.color.white_color),
                ((Button) again.findViewById(R.id.buttonMaleProfile)).getCurrentTextColor());
    }

    /** The geocoder's answer for any fix (Robolectric's own answers only its own instances). */
    @Implements(Geocoder.class)
    public static class PuneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address found = new Address(Locale.US);
            found.setAddressLine(0, "12 MG Road, Pune");
            found.setLocality("Pune");
            return List.of(found);
        }
    }

    @Test
    @Config(shadows = PuneGeocoder.class)
    public void currentLocationFillsTheLocationFieldAndIsSaved() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        UserProfileFragmentActivity profile = open();
        // The settings check before it needs Play services: the fix is handed on as its location result does.
        CheckForGPS gps = new CheckForGPS(profile);
        // profile is the listener, so the resolved address lands in its location field.
        gps.setCallBackListner(profile);
        gps.latitude = 18.52;
        gps.longitude = 73.85;
        // Coordinates are set directly on the checker and resolved, skipping its own location
        // lookup.
        gps.getAddressGoogleServerCall();
        assertEquals("12 MG Road, Pune", ((TextView) profile.findViewById(R.id.autoCompleteLocationProfile)).getText().toString());

        profile.findViewById(R.id.dateOfBirth).performClick();
        // The picker is confirmed without changes before saving, as in the first test, so the
        // location is saved along with the rest of the profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        profile.findViewById(R.id.buttonSaveProfile).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage) != null);
        assertEquals("Profile updated", message());
        UserProfileFragmentActivity again = open();
        assertEquals("12 MG Road, Pune", ((TextView) again.findViewById(R.id.autoCompleteLocationProfile)).getText().toString());
    }

    @Test
    public void invalidEmailIsRefusedAndVerifyingMailsTheLink() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        UserProfileFragmentActivity profile = open();
        pickEmail(profile, "not-an-email");
        profile.findViewById(R.id.buttonSaveProfile).performClick();
        // A chosen account that is not an e-mail address is refused on save with a dialog.
        assertEquals("Please Enter Valid Email.", message());

        pickEmail(profile, "me@mail.example");
        profile.findViewById(R.id.textViewVerify).performClick();
        // Verify sends the link through Backend, and its confirmation dialog appears
        // asynchronously, so the test waits for the message prefix.
        AppTestSupport.await(() -> message().startsWith("A verification link"));
        assertEquals("A verification link has been sent to me@mail.example", message());
    }
}
