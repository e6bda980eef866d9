/*
 * Robolectric tests that drive SplashLoginScreenActivity through consent, permissions, number
 * entry, referral codes and OTP verification, with Backend started before and stopped after each
 * test. The helpers build on each other: launchLogin marks consent given and builds the screen
 * into the login field, pickEmail answers the account chooser, enterNumberAndConfirm types MOBILE
 * and confirms, and signUp waits for the OTP dialog. Dialogs are found through dialogWith by a
 * view id they hold, and message reads the message dialog's text. Results are checked in Prefs,
 * Backend records and sent OTPs, and the next started activity, while main-looper idling advances
 * timers such as the OTP countdown.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrofen.dialogs.ReferralBonusDialog;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.fenrofen.utils.signinNotificationReceiver.SigninNotificationReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.Backend;

/** The start and sign-in jobs of SplashLoginScreenActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    /**
     * A valid ten-digit number; Backend.sentOtp is looked up by it.
     */
    private static final String MOBILE = "9812345670";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launchLogin or by the consent test and read by the helpers; tests that never set it
     * must not call them.
     */
    private Activity login;

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void firstLaunchShowsConsentThenLoginFormWithoutTruecaller() {
        // Without the IS_CHECKED_DUP pref the first launch shows the consent dialog, found by its
        // checkbox.
        Activity first = Robolectric.buildActivity(SplashLoginScreenActivity.class, launchIntent()).setup().get();
        Dialog consent = dialogWith(R.id.checkboxDUP);
        ((CheckBox) consent.findViewById(R.id.checkboxDUP)).setChecked(true);
        consent.findViewById(R.id.btn_yes).performClick();

        assertTrue(Prefs.with(app).getBoolean("IS_CHECKED_DUP", false));
        // Confirming consent relaunches the screen; a second instance built from that intent must
        // show the form without the consent dialog.
        Intent again = shadowOf(first).getNextStartedActivity();
        login = Robolectric.buildActivity(SplashLoginScreenActivity.class, again).setup().get();
        assertNull(dialogWith(R.id.checkboxDUP));
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonVerifySplash).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layout_truecaller).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.trueDummyButton).getVisibility());
    }

    @Test
    public void startAsksForAccountsReportsInstallAndSetsSignInReminder() throws Exception {
        launchLogin();
        // Waits for both the reminder alarm and the install-sent pref, since they come from
        // different start steps.
        AppTestSupport.await(() -> reminderSet() && Prefs.with(app).getBoolean("frizzaAppInstallSent", false));

        // The first request is for GET_ACCOUNTS, under code 1342, as the result below confirms.
        assertEquals(1342, shadowOf(login).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Robolectric never answers permission requests, so the grant and the callback are
        // delivered by hand.
        login.onRequestPermissionsResult(1342, new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1343, shadowOf(login).getLastRequestedPermission().requestCode); // granted: sign-in goes on to the phone state
        String installTs = Prefs.with(app).getString("installTs", "");
        // The install time kept in Prefs must match the install_ts of some install_log record.
        assertTrue(Backend.records("install_log").stream().anyMatch(report -> installTs.equals(report.get("install_ts"))));
    }

    @Test
    public void affiliateReferrerReportsAffiliateInstall() throws Exception {
        // Set before launch so the start steps find a referrer and report an affiliate install.
        Prefs.with(app).save("otherReferrerCode", "aff_code=A42");
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
        launchLogin();
        assertNull(shadowOf(login).getLastRequestedPermission()); // both granted: nothing asked
        AppTestSupport.await(() -> Backend.records("affiliate_install").size() == 1);

        assertEquals("aff_code=A42", Backend.records("affiliate_install").get(0).get("referrer_code"));
        // Advances the main looper one second before waiting for the install log, which must carry
        // the same referrer as other_referrer_code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.await(() -> !Backend.records("install_log").isEmpty());
        assertEquals("aff_code=A42", Backend.records("install_log").get(0).get("other_referrer_code"));
    }

    @Test
    public void invalidNumberIsRefusedByTheScreen() {
        launchLogin();
        pickEmail();
        ((EditText) login.findViewById(R.id.editTextMobileNumberSplash)).setText("5812345670");
        login.findViewById(R.id.buttonVerifySplash).performClick();

        assertEquals("Mobile Number Invalid.", message());
        assertNull(dialogWith(R.id.textViewConfirm));
    }

    @Test
    public void unknownReferralCodeIsRefusedAndCleared() throws Exception {
        launchLogin();
        login.findViewById(R.id.txtReferralCode).performClick();
        Dialog referral = dialogWith(R.id.etReferral);
        ((EditText) referral.findViewById(R.id.etReferral)).setText("NOSUCH");
        referral.findViewById(R.id.btnConfirm).performClick();
        // The entered code shows on the form right away, before the server has checked it.
        assertEquals("NOSUCH", ((TextView) login.findViewById(R.id.txtReferral)).getText().toString());
        enterNumberAndConfirm();

        AppTestSupport.await(() -> "Invalid referral code".equals(message()));
        assertEquals(View.GONE, login.findViewById(R.id.layoutReferralApplied).getVisibility());
        // The refusal comes before any OTP: sentOtp has nothing for MOBILE.
        assertNull(Backend.sentOtp(MOBILE));
    }

    @Test
    public void signUpOpensOtpDialogWhoseCountdownRunsAndResendAsksForNewCode() throws Exception {
        Dialog otp = signUp();
        TextView timer = otp.findViewById(R.id.textViewTimer);
        // The countdown starts at 0 : 59; 30 seconds of idling bring it to 0 : 29, and another 30
        // hide it.
        assertEquals("0 : 59", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("0 : 29", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, timer.getVisibility());

        String first = Backend.sentOtp(MOBILE);
        otp.findViewById(R.id.textViewResend).performClick();
        AppTestSupport.await(() -> "Otp Sent successfully".equals(message()));
        // A resend must produce a different code and make the timer visible again.
        assertNotEquals(first, Backend.sentOtp(MOBILE));
        assertEquals(View.VISIBLE, timer.getVisibility());
    }

    /** The counter kept at that path of the realtime database, 0 before the first count. */
    private static long count(DatabaseReference counter) {
        long[] value = new long[1];
        counter.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue() == null ? 0 : (long) snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    @Test
    public void otpFromSmsRetrieverVerifiesAndOpensProfileForNewUser() throws Exception {
        Dialog otp = signUp();
        String code = Backend.sentOtp(MOBILE);
        // The counter lives at analytics/sms_auto_read/<today's Utils.getDate()>/count, so it is
        // read before and after to compare.
        DatabaseReference autoReads = FirebaseDatabase.getInstance().getReference("analytics").child("sms_auto_read").child(Utils.getDate()).child("count");
        long before = count(autoReads);
        // Broadcasts an SMS retriever result with SUCCESS status and a message carrying the sent
        // code; idling delivers it to the screen.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + code));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, ((EditText) otp.findViewById(R.id.textViewaOTP)).getText().toString());
        // Reading the code from the SMS adds exactly one to today's counter.
        assertEquals(before + 1, count(autoReads));

        AppTestSupport.await(() -> dialogWith(R.id.textViewVerified) != null);
        // After the verified dialog shows, two seconds of idling let the screen move on; a user
        // without a profile is sent to UserProfileFragmentActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.await(() -> login.isFinishing());
        assertEquals("1", Prefs.with(app).getString("verifiedUser", ""));
        assertEquals(UserProfileFragmentActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typedOtpVerifiesStoresSessionAndOpensHomeForCompleteProfile() throws Exception {
        Dialog otp = signUp();
        // The cookie stored at sign-up is used to complete the profile before the OTP is entered,
        // so verification leads home instead of to the profile screen.
        completeProfile(Prefs.with(app).getString("cokkiesInfo", ""));
        ((EditText) otp.findViewById(R.id.textViewaOTP)).setText(Backend.sentOtp(MOBILE));
        AppTestSupport.await(() -> dialogWith(R.id.textViewVerified) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.await(() -> login.isFinishing());

        assertTrue(Prefs.with(app).getString("cokkiesInfo", "").startsWith("session="));
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsReferralCodeShowsTheBonusPopupOnHomeThatOpensTheWalletHistory() throws Exception {
        // Signs up a second user straight through RestClient to get a real referral code to enter
        // in the form.
        String code = RestClient.getApiServicePojoWithUserIdPassword("").apiCallSignUp("98", "35", "9898989898", "device-2", "", "", "[]",
                "carrier", "", "0", "maker", "", "", "model", "manual", null).execute().body().getResponseOutputModel().getReferralCode();
        launchLogin();
        login.findViewById(R.id.txtReferralCode).performClick();
        Dialog referral = dialogWith(R.id.etReferral);
        ((EditText) referral.findViewById(R.id.etReferral)).setText(code);
        referral.findViewById(R.id.btnConfirm).performClick();
        enterNumberAndConfirm();
        AppTestSupport.await(() -> dialogWith(R.id.textViewaOTP) != null);
        completeProfile(Prefs.with(app).getString("cokkiesInfo", ""));
        ((EditText) dialogWith(R.id.textViewaOTP).findViewById(R.id.textViewaOTP)).setText(Backend.sentOtp(MOBILE));
        AppTestSupport.await(() -> dialogWith(R.id.textViewVerified) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.await(() -> login.isFinishing());
        assertTrue(Prefs.with(app).getInt("USER_KEY", 0) > 0); // games read the key as an int

        Activity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Searches all shown dialogs for the bonus popup; get fails the test if home did not show
        // it.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ReferralBonusDialog).findFirst().get();
        assertEquals("Referral code applied", ((TextView) popup.findViewById(R.id.txtAmount)).getText().toString());
        popup.findViewById(R.id.txtButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PurseActivity.class.getName(), opened.getComponent().getClassName());
        // The popup opens PurseActivity with selectWalletHistory set to true.
        assertTrue(opened.getBooleanExtra("selectWalletHistory", false));
    }

    @Test
    public void wrongOtpShowsTheServersError() throws Exception {
        Dialog otp = signUp();
        // Picks a code that cannot match the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        String wrong = Backend.sentOtp(MOBILE).equals("000000") ? "111111" : "000000";
        ((EditText) otp.findViewById(R.id.textViewaOTP)).setText(wrong);

        AppTestSupport.await(() -> "Incorrect OTP".equals(message()));
        assertTrue(otp.isShowing());
        // A wrong code leaves the user unverified and the OTP dialog open.
        assertEquals("0", Prefs.with(app).getString("verifiedUser", "0"));
    }

    @Test
    public void skipVerificationAfterResendLimitSignsIn() throws Exception {
        Dialog otp = signUp();
        // Each round waits out the 60-second timer, then resends; three rounds reach the resend
        // limit.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            String sent = Backend.sentOtp(MOBILE);
            otp.findViewById(R.id.textViewResend).performClick();
            // the reply, not only the server, must be in: it restarts the timer
            AppTestSupport.await(() -> !sent.equals(Backend.sentOtp(MOBILE)) && otp.findViewById(R.id.textViewTimer).getVisibility() == View.VISIBLE);
        }
        // Once the last timer runs out, the OTP dialog is replaced by the skip dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Dialog skip = dialogWith(R.id.buttonVerificationOk);
        assertFalse(otp.isShowing());
        skip.findViewById(R.id.buttonVerificationOk).performClick();

        // Skipping records exactly one skip_verification call and finishes the screen with the
        // user marked verified.
        AppTestSupport.await(() -> Backend.records("skip_verification").size() == 1 && login.isFinishing());
        assertEquals("1", Prefs.with(app).getString("verifiedUser", ""));
    }

    @Test
    public void secondLaunchWithStoredSessionGoesStraightOn() throws Exception {
        // signIn stores a session and completeProfile fills the profile, so a plain launch should
        // go straight to home.
        completeProfile(AppTestSupport.signIn(app));
        Activity start = Robolectric.buildActivity(SplashLoginScreenActivity.class, launchIntent()).setup().get();

        // Going on also registers the device token once.
        AppTestSupport.await(() -> start.isFinishing() && Backend.records("device_token").size() == 1);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionOnLaunchFallsBackToSignIn() throws Exception {
        Prefs.with(app).save("verifiedUser", "1");
        Prefs.with(app).save("cokkiesInfo", "session=expired");
        launchLogin();

        // An expired stored session is dropped: verifiedUser goes back to 0, the cookie is
        // emptied, and the screen stays for sign-in.
        AppTestSupport.await(() -> reminderSet() && "0".equals(Prefs.with(app).getString("verifiedUser", "")));
        assertEquals("", Prefs.with(app).getString("cokkiesInfo", ""));
        assertFalse(login.isFinishing());
    }

    /** The 60-minute sign-in reminder is scheduled. */
    private boolean reminderSet() {
        // Matches any scheduled alarm whose PendingIntent's saved intent names
        // SigninNotificationReceiver.
        return shadowOf((AlarmManager) app.getSystemService(Activity.ALARM_SERVICE)).getScheduledAlarms().stream().anyMatch(alarm ->
                SigninNotificationReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()));
    }

    private Intent launchIntent() {
        // The app's own launcher intent, so the screen starts as from the home screen.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The login form, as the launcher shows it once the consent was given. */
    private void launchLogin() {
        // Marks consent as given so the screen skips the consent dialog and shows the form.
        Prefs.with(app).save("IS_CHECKED_DUP", true);
        login = Robolectric.buildActivity(SplashLoginScreenActivity.class, launchIntent()).setup().get();
    }

    private static void completeProfile(String cookie) throws Exception {
        // Sets age 30, gender Male and city Pune, enough for the screens to treat the profile as
        // complete.
        RestClient.getApiServicePojoWithUserIdPassword(cookie)
                .apiCallSetProfile("98", "", "30", "", "Male", "Pune", "", "", "", "", "").execute();
    }

    private void pickEmail() {
        // Earlier starts for result may be queued, so they are drained until the one with request
        // code 420; if none has it, the next call returns null and the loop throws.
        login.findViewById(R.id.textViewEmailSplash).performClick();
        ShadowActivity.IntentForResult chooser;
        do {
            chooser = shadowOf(login).getNextStartedActivityForResult();
        } while (chooser.requestCode != 420);
        // Answers the chooser as a picked account, which fills the email field.
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@mail.example"));
    }

    private void enterNumberAndConfirm() {
        pickEmail();
        ((EditText) login.findViewById(R.id.editTextMobileNumberSplash)).setText(MOBILE);
        login.findViewById(R.id.buttonVerifySplash).performClick();
        // Confirming the number in the dialog sends the sign-up request.
        dialogWith(R.id.textViewConfirm).findViewById(R.id.textViewConfirm).performClick();
    }

    private Dialog signUp() throws Exception {
        launchLogin();
        enterNumberAndConfirm();
        AppTestSupport.await(() -> dialogWith(R.id.textViewaOTP) != null);
        return dialogWith(R.id.textViewaOTP);
    }

    /** The latest showing dialog that holds the view. */
    private static Dialog dialogWith(int id) {
        // Goes through every dialog ever shown and keeps the last one still showing that holds the
        // view; null if none does.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    /** The text of the message dialog (CommonDialog) showing, if any. */
    private static String message() {
        Dialog dialog = dialogWith(R.id.textViewMessage);
        // Returns null when no message dialog is showing, so pollers keep waiting.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString();
    }
}
