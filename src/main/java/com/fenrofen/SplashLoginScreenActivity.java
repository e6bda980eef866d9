/*
 * Runs the app's entry screen. It records device details, may first ask for data-usage consent,
 * then signs the user in with a chosen email and mobile number or through the Truecaller SDK. A
 * 200 sign-up reply logs the user straight in. A 201 reply opens an OTP dialog whose code is
 * checked by sendVerificationCodeServerCall. The session cookie from sign-up and the verifiedUser,
 * deviceToken, gaId, imei and installTs values in Prefs are the state that later server calls and
 * branches read. After login, launcher apps are uploaded, install calls go out once, and
 * routeAfterLogin picks the next screen.
 */
package com.fenrofen;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.inapp.MoEInAppHelper;
import com.onesignal.OneSignal;
import com.fenrofen.dialogs.CheckInternetConnectivity;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.gcm.FCMClientManager;
import com.fenrofen.interfaces.AddressInterface;
import com.fenrofen.interfaces.DUPInterface;
import com.fenrofen.interfaces.OtpListenerInterface;
import com.fenrofen.obejctClasses.profileData.ProfileDataModel;
import com.fenrofen.obejctClasses.responseData.ResendDataModel;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.receiver.MySMSBroadcastReceiver;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.DataUsageDialogClass;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FCMServices.AppFcmListenerService;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.RootUtil;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.googleLocationUtils.CheckForGPS;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.fenrofen.utils.signinNotificationReceiver.SigninNotificationReceiver;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;

import dagger.Module;
import dagger.Provides;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the activity, the class is a Dagger module through provideFirebaseAnalytics. It
 * also receives several callbacks: address lookup results from CheckForGPS, the data-usage
 * dialog's answer in dupResult, OTP text in setOtpData, and the Truecaller SDK's outcome in
 * onSuccessProfileShared, onFailureProfileShared and onVerificationRequired.
 */
@Module
public class SplashLoginScreenActivity extends Activity implements OnClickListener, AddressInterface, DUPInterface, OtpListenerInterface, ITrueCallback {

    private static final String TAG = SplashLoginScreenActivity.class.getSimpleName();
    int sdkVersion;
    TelephonyManager telephonyManager;
    int screenHeight, screenWidth;
    /**
     * Static, so every instance of this activity shares it. The receiver registered in onResume
     * sets it. The no-internet dialog's back key closes the screen only while it is false.
     */
    static Boolean networkConnected = false;
    BroadcastReceiver networkReceiver;
    CheckInternetConnectivity noInternetDialog;
    FirebaseAnalytics firebaseAnalytics;
    MySMSBroadcastReceiver smsReceiver;
    /**
     * Holds the latest countdown started by startResendTimer. Each start assigns a new timer
     * object here.
     */
    CountDownTimer countDownTimer;
    FCMClientManager fcmClientManager;
    ArrayList<String> emailList;
    private String mobileNumber;
    private String referralCode;
    private TextView emailText;
    Tracker analyticsTracker;
    /**
     * otpDialog is built by showOtpVerificationDialogBox and must exist before startResendTimer
     * runs, because the timer changes its cancelability. verifiedDialog is shown for two seconds
     * after a successful code check and then dismissed by a delayed runnable.
     */
    Dialog otpDialog, verifiedDialog;
    /**
     * timerText and resendText belong to the OTP dialog, not to the activity layout, so they are
     * null until that dialog has been built.
     */
    TextView termsMainText, privacyText, termsText, ampersandText, timerText, resendText;
    EditText otpEditText, mobileEditText, referralEditText;
    Button verifyButton;
    Thread installThread;
    ArrayList<String> installedPackages;
    LinearLayout titleLogoLayout;
    LinearLayout loginContentLayout;
    LinearLayout mainSplashLayout;
    /**
     * Set once the user taps resend. When the server gives no resend limit, a finished 60-second
     * timer shows SMS instructions only if this is true.
     */
    boolean resendRequested;
    String selectedEmail;
    /**
     * Set by signUp when no advertising id is stored yet. fetchAdvertisingId then sends the id for
     * an unverified user only if this flag is true.
     */
    boolean needsGaIdCall;
    /**
     * Becomes true only when the system account chooser returns RESULT_OK for request 420. The
     * Verify button refuses to continue until then, and the Truecaller path does not read it.
     */
    boolean emailSelected = false;
    /**
     * JSON text of the user's email addresses. signUp overwrites it just before the request with a
     * one-element array built from the email shown on screen.
     */
    String emailsJson = "";
    String carrierName = "";
    String deviceManufacturer = "";
    String deviceModel = "";
    /**
     * Holds the string "1" or "0" from RootUtil, set in initialization and sent to the server with
     * sign-up.
     */
    String deviceRooted = "";
    CheckForGPS checkForGPS;
    TextView referralCodeText;
    LinearLayout referralAppliedLayout;
    LinearLayout removeReferralLayout;
    TextView referralHeadingText;
    TextView referralText;
    LinearLayout truecallerLayout;
    TextView orText;
    TextView truecallerLoginText;
    LinearLayout orLayout;
    String unusedCode = "";
    /**
     * Filled by the token thread started in loadInstalledApps. signUp reads the token from Prefs
     * rather than from this field.
     */
    String deviceToken = "";
    private String resendMessage = "";
    /**
     * Filled by addressCallBackSuccessListner and sent with the affiliate install. It stays empty
     * if the GPS prompt is cancelled or never runs.
     */
    String city = "";
    TrueButton truecallerButton;
    Button trueDummyButton;
    /**
     * Each array is passed to requestPermissions. Accounts requests use code 1342 and phone-state
     * requests use 1343, and onRequestPermissionsResult dispatches on those codes. The SMS array
     * is not requested anywhere in this class.
     */
    private static final String[] accountsPermissions = new String[]{Manifest.permission.GET_ACCOUNTS};
    private static final String[] smsPermissions = new String[]{Manifest.permission.READ_SMS};
    private static final String[] phoneStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * resendCountLimit is the server's mrc value from a 201 sign-up. resendAttempts counts OTP
     * sends, including the first one from sign-up, but only while that limit is above zero. For
     * example, with a limit of 2, sign-up makes it 1 and each resend tap adds one.
     */
    private int resendCountLimit;
    private int resendAttempts = 0;
    /**
     * User key from a 201 sign-up. It is handed to MoEngage only after the OTP check returns 200.
     */
    String newUserKey;
    String firstName, lastName;
    String dateOfBirth;
    String gender;
    Boolean emailVerified;
    String usedCode;
    String referralCodeValue;
    Integer age;
    /**
     * Copied from the server's isProfileDetailNotShow flag after sign-up. When true, routing skips
     * the profile fetch and goes straight to the home screen.
     */
    Boolean profileDetailNotShow = false;
    /**
     * Counts every resend tap, whatever the limit. After a successful verification it is added to
     * the day's resendCount node in Firebase.
     */
    int resendClicks = 0;
    MoEHelper moEHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AnalyticalApplicationClass) getApplication()).startAlarm();
        // A notification tap that carries a routable alert in the "key" extra opens that alert's
        // screen. This screen then closes before any layout, tracking or Prefs setup runs.
        if (openFlaggedScreen(getIntent().getStringExtra("key"))) {
            finish();
            return;
        }
        noInternetDialog = new CheckInternetConnectivity(this);
        moEHelper = MoEHelper.getInstance(SplashLoginScreenActivity.this);
        // The device id is refreshed from ANDROID_ID on every launch. Later server calls read it
        // back from Prefs under "deviceId".
        Prefs.with(getApplicationContext()).save("deviceId", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        Prefs.with(getApplicationContext()).save("DonTShowAgain", false);
        setContentView(R.layout.activity_login_splash_screen);
        Utils.createEvent(getApplicationContext(), "screen_view_login_one", null);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sdkVersion = android.os.Build.VERSION.SDK_INT;

        telephonyManager = ((TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE));

        Log.d("splash", "referrer code : " + Prefs.with(SplashLoginScreenActivity.this).getString("referrerCode", ""));

        // Runs before the views exist because it sets installTs and, below API 23, the IMEI that
        // the sign-up and install calls read from Prefs.
        saveDeviceInfo(sdkVersion, telephonyManager);

        // Until the user accepts the data-usage dialog, the views are never initialised. The
        // answer goes to dupResult. On acceptance, a fresh copy of this activity is started and
        // takes the else branch.
        if (!Prefs.with(this).getBoolean("IS_CHECKED_DUP", false)) {
            DataUsageDialogClass mDataUsageDialogClass = new DataUsageDialogClass(this, this);
            mDataUsageDialogClass.show();
            Window window = mDataUsageDialogClass.getWindow();
            // The layout is set after show because the dialog window only takes full-screen
            // parameters once it is displayed.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            initViews(sdkVersion, telephonyManager);
        }

    }

    @Override
    public void dupResult(boolean value) {
        // On accept, the flag is saved and a new instance of this activity is started; this
        // instance is not finished here. On decline, the normal back action runs, which leaves the
        // screen.
        if (value) {
            Prefs.with(this).save("IS_CHECKED_DUP", true);
            startActivity(new Intent(this, SplashLoginScreenActivity.class));
        } else {
            onBackPressed();
        }
    }

    private void initViews(int sdkVersion, TelephonyManager telephonyManager) {
        // Order matters: initialization binds every view that setFont and the listeners below use.
        // Calling either of them first would dereference null fields.
        initialization();
        setFont();
        // Starts an AsyncTask, so the advertising id arrives later. Code that reads gaId from
        // Prefs before it completes sees the empty default.
        fetchAdvertisingId();

        // Must run before any sign-up reply or verified dialog, since those send hits through the
        // analyticsTracker it assigns.
        trackSignInDrop();

        referralCodeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(SplashLoginScreenActivity.this, R.style.WideDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.dialog_referral);
                dialog.getWindow().setBackgroundDrawableResource((android.R.color.transparent));
                dialog.setCanceledOnTouchOutside(true);
                //for dismissing anywhere you touch
                dialog.setCancelable(true);
                TextView heading = (TextView) dialog.findViewById(R.id.txtHeading);
                final EditText etReferral = (EditText) dialog.findViewById(R.id.etReferral);
                Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);

                heading.setTypeface(FontHelperClass.dinProMedium(SplashLoginScreenActivity.this));
                etReferral.setTypeface(FontHelperClass.dinProRegular(SplashLoginScreenActivity.this));
                btnConfirm.setTypeface(FontHelperClass.dinProRegular(SplashLoginScreenActivity.this));

                btnConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-blank code is applied. The dialog closes either way, so an
                        // empty confirm leaves any earlier code in place. The stored code keeps
                        // the text exactly as typed, including spaces; only the emptiness test
                        // trims.
                        if (etReferral.getText().toString().trim().length()>0) {
                            referralCode = etReferral.getText().toString();
                            applyReferralCode();
                        }
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        });

        // This event is logged each time the views are initialised, before any button is tapped.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Verify_Clicked");
        // The boolean result is ignored. When a permission request is issued, the flow resumes in
        // onRequestPermissionsResult.
        getPermissionsSuccessfully(sdkVersion);

        // This replaces the email-chooser listener set inside initialization, so a tap opens the
        // system account picker for the two listed account types. The picked account returns to
        // onActivityResult as request 420, which sets emailSelected.
        emailText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = AccountManager.newChooseAccountIntent(null, null,
                        new String[]{"com.google", "com.google.android.legacyimap"}, false, null, null, null, null);
                startActivityForResult(intent, 420);
            }
        });


        // Prefills the referral field with a code saved earlier under "referrerCode".
        // sendVerificationCodeServerCall and the skip-verification path clear that key once the
        // user is verified.
        if (!Prefs.with(getApplicationContext()).getString("referrerCode", "").equals("")) {
            referralEditText.setText("" + Prefs.with(getApplicationContext()).getString("referrerCode", ""));
        }
        // Starts a background scan. Its UI-thread tail either uploads apps for a verified user,
        // which also routes onward, or sends the one-time install calls.
        loadInstalledApps();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        screenHeight = height;
        screenWidth = width;

        // Any exception here is only logged, so carrierName keeps its empty default and sign-up
        // sends an empty carrier.
        try {
            boolean connected = Utils.isConnectedToWifi(SplashLoginScreenActivity.this);
            Log.d("splash", "Wifi connection : " + connected);
            carrierName = telephonyManager.getNetworkOperatorName();
            Log.e("carrierName", "===" + carrierName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pressing Enter in the mobile field also opens the account chooser, so the user picks an
        // email right after typing the number.
        mobileEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Intent intent = AccountManager.newChooseAccountIntent(null, null,
                            new String[]{"com.google", "com.google.android.legacyimap"}, false, null, null, null, null);
                    startActivityForResult(intent, 420);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Switches the referral area to its applied state and shows the code. onClick reads the
     * referral edit text only while this applied layout is hidden, so a code applied through the
     * dialog wins over that field.
     */
    private void applyReferralCode() {
        if (referralCode != null || referralCode.trim().length() > 0) {
            referralCodeText.setVisibility(View.GONE);
            referralAppliedLayout.setVisibility(View.VISIBLE);
            referralText.setText(referralCode);

            // The remove listener is set again on every apply; the newest one replaces the old
            // with the same behaviour.
            removeReferralLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    referralCode = null;
                    referralCodeText.setVisibility(View.VISIBLE);
                    referralAppliedLayout.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Called when the server rejects a referral with 205 or 227, so the next sign-up attempt sends
     * no code unless one is entered again.
     */
    private void clearReferralCode() {
        referralCodeText.setVisibility(View.VISIBLE);
        referralAppliedLayout.setVisibility(View.GONE);
        referralCode = null;
    }


    /**
     * Runs once the user counts as verified. A link whose path is /mailRedirect picks a screen
     * from its p parameter: 1 opens refer, 2 wallet, 3 profile, 0 or any other value home, and a
     * missing p also opens home. Without link data, profileDetailNotShow chooses between home and
     * the profile check.
     */
    private void routeAfterLogin() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Log.d(TAG, "Zentro Intent data : " + data.getPath());
                // If link data is present but its path is anything else, no branch runs and the
                // activity stays on this screen.
                if (data.getPath().equalsIgnoreCase("/mailRedirect")) {
                    Log.d(TAG, "Zentro Intent data : " + data.getQueryParameter("p"));
                    String positionFragment = data.getQueryParameter("p");
                    if (positionFragment != null) {
                        switch (positionFragment) {
                            case "0":

                                Utils.createEvent(getApplicationContext(), "login_to_home", null);
                                Intent i0 = new Intent(SplashLoginScreenActivity.this, HomeScreenActivity.class);
                                i0.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i0);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                // Cases 0, 1 and default call finishAffinity, which clears this
                                // task's activities below as well. Cases 2, 3 and the missing-p
                                // branch only finish this activity.
                                finishAffinity();
                                Log.d(TAG, "take user to offer list");
                                break;

                            case "1":
                                Utils.createEvent(getApplicationContext(), "login_to_refer_earn", null);
                                Log.e("splashInstalledApps", "succcess");
                                Intent i1 = new Intent(SplashLoginScreenActivity.this, ReferToEarnFragmentActivity.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i1);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finishAffinity();
                                Log.d(TAG, "take user to Refer to earn page");
                                break;

                            case "2":
                                Log.e("splashInstalledApps", "succcess");
                                Utils.createEvent(getApplicationContext(), "login_to_wallet", null);
                                Intent i2 = new Intent(SplashLoginScreenActivity.this, PurseActivity.class);
                                i2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i2);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                                Log.d(TAG, "take user to wallet page");
                                break;
                            case "3":
                                Log.e("splashInstalledApps", "succcess");
                                Utils.createEvent(getApplicationContext(), "login_to_user_profile", null);
                                Intent i3 = new Intent(SplashLoginScreenActivity.this, UserProfileFragmentActivity.class);
                                i3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i3);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finish();
                                Log.d(TAG, "take user to profile page");
                                break;
                            default:
                                Utils.createEvent(getApplicationContext(), "login_to_home", null);
                                Intent i = new Intent(SplashLoginScreenActivity.this, HomeScreenActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                finishAffinity();
                                Log.d(TAG, "take user to offer list");
                                break;
                        }
                    } else {
                        Log.e("splashInstalledApps", "succcess");
                        Utils.createEvent(getApplicationContext(), "login_to_home", null);
                        Intent i4 = new Intent(SplashLoginScreenActivity.this, HomeScreenActivity.class);
                        i4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i4);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                        Log.d(TAG, "take user to profile page");
                    }
                }
            } else {
                // Not reached from a link: a true flag goes straight home, otherwise
                // getProfileDataServerCall decides between home and the profile form.
                if (profileDetailNotShow) {
                    startDashboardActivity();
                } else {
                    getProfileDataServerCall();
                }
                Log.e("splashInstalledApps", "succcess");
            }
        } else {
            if (profileDetailNotShow) {
                startDashboardActivity();
            } else {
                getProfileDataServerCall();
            }
            Log.e("splashInstalledApps", "succcess");
        }
    }

    /**
     * Logs the navigation event, opens the home screen with a slide transition and finishes this
     * activity.
     */
    public void startDashboardActivity() {
        Utils.createEvent(getApplicationContext(), "login_to_home", null);
        Intent intent = new Intent(SplashLoginScreenActivity.this, HomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Copies six profile fields into Prefs before opening the profile screen. Each read goes
     * through getProfileOutputModel and getProfilePersonalDetailsModel, which must both be
     * non-null here.
     */
    public void startProfileActivity(ProfileDataModel profileDataModel) {
        Utils.createEvent(getApplicationContext(), "login_to_new_profile", null);
        Prefs.with(SplashLoginScreenActivity.this).save("age", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getAge());
        Prefs.with(SplashLoginScreenActivity.this).save("location", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation());
        Prefs.with(SplashLoginScreenActivity.this).save("gender", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getGender());
        Prefs.with(SplashLoginScreenActivity.this).save("firstName", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getFirstName());
        Prefs.with(SplashLoginScreenActivity.this).save("lastName", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getLastName());
        Prefs.with(SplashLoginScreenActivity.this).save("dateOfBirth", profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getDateOfBirth());
        startActivity(new Intent(SplashLoginScreenActivity.this, UserProfileFragmentActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }


    /**
     * Returns true when the setup could finish now, and false when a permission request has just
     * been issued. On API 23 and later it first needs GET_ACCOUNTS; for unverified users it also
     * needs READ_PHONE_STATE to save the IMEI.
     */
    public boolean getPermissionsSuccessfully(int sdkVersion) {
        boolean permissionGranted = true;
        if (sdkVersion > 22) {
            if (!hasAccountsPermission()) {
                // Request code 1342. After a grant, onRequestPermissionsResult calls this method
                // again with the same sdkVersion, so it reaches the else branch.
                requestPermissions(accountsPermissions, 1342);
            } else {
                emailsJson = new Gson().toJson(Utils.getEmailIds(getApplicationContext()));
                emailList = Utils.getEmailIds(getApplicationContext());
                // Play services are checked first. The no-internet dialog appears only when they
                // are available and the device is offline.
                fcmClientManager = new FCMClientManager(this, "YOUR_GCM_SENDER_ID");

                if (fcmClientManager.checkPlayServices()) {
                    if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                        Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                    }
                }
                // A verified user, meaning any value other than "0", returns true here without the
                // phone-state step.
                if(!Prefs.with(this).getString("verifiedUser","0").equalsIgnoreCase("0"))
                return permissionGranted;

                // getDeviceId requires phone-state permission, so the IMEI is saved only on this
                // branch.
                if (hasPhoneStatePermission()) {
                    TelephonyManager telephonyManager = ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE));
                    String imeiNo = telephonyManager.getDeviceId();
                    Prefs.with(this).save("imei", imeiNo);
                    return permissionGranted;
                }
                // Request code 1343. Its handler saves the IMEI if granted and starts
                // loadInstalledApps whether or not the grant was given.
                requestPermissions(phoneStatePermissions, 1343);
            }
            // Reached only after one of the two requests above was issued, so the caller learns
            // the flow is still waiting.
            permissionGranted = false;
        } else {
            // Below API 23, permissions are granted at install time, so emails are read directly
            // and the method returns true.
            emailsJson = new Gson().toJson(Utils.getEmailIds(getApplicationContext()));
            emailList = Utils.getEmailIds(getApplicationContext());
            Log.e("emailList", "==" + emailsJson);
            fcmClientManager = new FCMClientManager(this, "YOUR_GCM_SENDER_ID");
            if (fcmClientManager.checkPlayServices()) {
                if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                    Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                }
            }
        }
        return permissionGranted;
    }

    private void saveDeviceInfo(int sdkVersion, TelephonyManager telephonyManager) {

        // These two values are reset on every launch, so their counters restart with each session.
        Prefs.with(this).save("sessionForRateUs", false);
        Prefs.with(this).save("adCountTaboola", 1);

        // installTs is written only while empty, so it records the first launch and then stays
        // fixed. sendAffiliateInstall hashes it and both install calls send it, so changing it
        // changes what the server receives.
        if (Prefs.with(this).getString("installTs", "").equalsIgnoreCase("")) {
            String timeStamp = Utils.dateToTimeStamp(new Date());
            Prefs.with(this).save("installTs", timeStamp);
        }

        TimeZone timeZone = TimeZone.getDefault();
        Prefs.with(this).save("timeZoneId", timeZone.getID());
        // Below API 23, the IMEI is readable without a runtime grant. Newer versions save it after
        // the phone-state permission is granted.
        if (sdkVersion < 23) {
            String imeiNo = telephonyManager.getDeviceId();
            Prefs.with(this).save("imei", imeiNo);
        }
    }

    private void trackSignInDrop() {
        // Assigned here and later used by signUp's reply handler, sendInstalledAppsNameServerCall
        // and showOtpVerifiedDialogBox, so initViews must run before any of them.
        analyticsTracker = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();
        String type = getIntent().getStringExtra("type");
        // Only launches whose "type" extra equals "SignInGA", compared case-insensitively, send
        // the dropped-sign-in event. It is labelled with the device id and the current timestamp.
        if (type != null && type.equalsIgnoreCase("SignInGA")) {
            String timeStamp = Utils.dateToTimeStamp(new Date());
            String dropedTime = Utils.getTimeStampDateOnly(new Date());
            analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Dropped SignIn Users").setAction("SignIn_Dropped" + dropedTime).setLabel(Prefs.with(this).getString("deviceId", "") + "-- ACTION_TIME :  " + timeStamp + " -- 1").build());
        }
    }

    private void fetchAdvertisingId() {
        // The advertising id lookup blocks, so it runs in doInBackground. The result is handled on
        // the main thread in onPostExecute.
        AsyncTask<Void, Void, String> advertisingIdTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // When an exception above left adInfo null, getId throws a NullPointerException
                // that is caught here. adId stays null, and that null is what gets saved as gaId.
                String adId = null;
                try {
                    adId = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                Log.d("Splash", "adId : " + adId);
                return adId;
            }

            @Override
            protected void onPostExecute(String adId) {
                Prefs.with(SplashLoginScreenActivity.this).save("gaId", adId);

                // Verified users send the id while ValidGaIdCall is unset or true. signUp's 200
                // branch sets it to false. Unverified users send it only when signUp has set
                // needsGaIdCall. In both cases the token argument is empty.
                if (Prefs.with(SplashLoginScreenActivity.this).getString("verifiedUser", "0").equalsIgnoreCase("1")) {
                    if (Prefs.with(SplashLoginScreenActivity.this).getBoolean("ValidGaIdCall", true)) {
                        new CommonApiCalls(getApplicationContext()).sendRegistrationToServer("", Prefs.with(SplashLoginScreenActivity.this).getString("gaId", ""));
                    }
                } else {
                    if (needsGaIdCall) {
                        new CommonApiCalls(getApplicationContext()).sendRegistrationToServer("", Prefs.with(SplashLoginScreenActivity.this).getString("gaId", ""));
                    }
                }
            }
        };
        advertisingIdTask.execute();
    }

    /**
     * Creates the receiver held in smsReceiver. onDestroy later tries to unregister it inside a
     * try block.
     */
    public void initReceiver() {
        try {
            smsReceiver = new MySMSBroadcastReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialization() {
        Intent intent = getIntent();
        String notificationData = intent.getStringExtra("notificationData");
        // Gson returns null for a null JSON string, so a launch without this extra skips the read
        // receipt.
        FCMAlertData fcmAlertData = new Gson().fromJson(notificationData, FCMAlertData.class);
        if (fcmAlertData != null) {
            new CommonApiCalls(getApplicationContext()).notificationIsReadServerCall("1",fcmAlertData.getUniqueId(), false);
        }

        loginContentLayout = (LinearLayout) findViewById(R.id.linearLayoutLoginContent);
        mainSplashLayout = (LinearLayout) findViewById(R.id.linearLayoutMainSplash);
        titleLogoLayout = (LinearLayout) findViewById(R.id.relativeLayoutTitleLogo);
        emailText = (TextView) findViewById(R.id.textViewEmailSplash);
        orLayout = (LinearLayout) findViewById(R.id.layoutOR);
        truecallerLayout = (LinearLayout) findViewById(R.id.layout_truecaller);
        orText = (TextView) findViewById(R.id.txtOR);
        truecallerLoginText = findViewById(R.id.txtTrueCallerLogin);
        referralCodeText = (TextView) findViewById(R.id.txtReferralCode);
        referralAppliedLayout = (LinearLayout) findViewById(R.id.layoutReferralApplied);
        removeReferralLayout = (LinearLayout) findViewById(R.id.layoutRemoveReferral);
        referralHeadingText = (TextView) findViewById(R.id.headingReferralCode);
        referralText = (TextView) findViewById(R.id.txtReferral);

        // The applied-referral block starts hidden. applyReferralCode shows it, and
        // clearReferralCode or the remove link hides it again.
        referralAppliedLayout.setVisibility(View.GONE);

        truecallerButton = findViewById(R.id.com_truecaller_android_sdk_truebutton);
        trueDummyButton = findViewById(R.id.trueDummyButton);
        // initViews replaces this listener right after initialization returns, so taps reach the
        // account picker instead of showEmailChooser.
        emailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailList != null && !emailList.isEmpty()) {
                    showEmailChooser();
                }
            }
        });
        mobileEditText = (EditText) findViewById(R.id.editTextMobileNumberSplash);
        referralEditText = (EditText) findViewById(R.id.editTextReferralCodeSplash);
        // Letters typed into the referral field are forced to upper case as they are entered.
        referralEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        verifyButton = (Button) findViewById(R.id.buttonVerifySplash);

        termsMainText = (TextView) findViewById(R.id.textViewTermsConditionMain);
        privacyText = (TextView) findViewById(R.id.textViewPrivacySplash);
        termsText = (TextView) findViewById(R.id.textViewTermsConditionSplash);
        ampersandText = (TextView) findViewById(R.id.textViewAmpersand);
        privacyText.setText(Html.fromHtml("<u>Privacy Policy</u>"));
        termsText.setText(Html.fromHtml("<u>Terms & Conditions</u>"));
        // The activity's own onClick handles these three views, switching on their ids.
        privacyText.setOnClickListener(this);
        termsText.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        deviceManufacturer = android.os.Build.MANUFACTURER;
        deviceModel = android.os.Build.MODEL;
        // Only the manufacturer is saved to Prefs. The model stays in a field for sign-up and
        // MoEngage.
        Prefs.with(this).save("deviceMfg", deviceManufacturer);
        Log.e("deviceMan", "====" + deviceManufacturer + ", Model : "+deviceModel);

        // RootUtil is called again in each log line, so the check runs twice on every launch.
        if (RootUtil.isDeviceRooted()) {
            deviceRooted = "1";
            Log.e("device_rt", "====" + RootUtil.isDeviceRooted() + " is : " + deviceRooted);
        } else {
            deviceRooted = "0";
            Log.e("device_rt", "====" + RootUtil.isDeviceRooted() + " is : " + deviceRooted);
        }
        // Runs last because it wires listeners on the Truecaller buttons and layout bound above.
        setupTruecaller();
    }

    private void setupTruecaller() {
        // The activity is both the context and the ITrueCallback, so the SDK's results arrive in
        // the callback methods below. The numeric options are passed to the builder as given.
        TrueSdkScope trueSdkScope = new TrueSdkScope.Builder(this, this)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(2)
                .build();
        TrueSDK.init(trueSdkScope);

        boolean isUsable = TrueSDK.getInstance().isUsable();
        // The Truecaller block is shown only when the remote-config flag and the SDK's isUsable
        // check are both true. Otherwise every Truecaller control and the separator are hidden.
        if (FirebaseRemoteConfig.getInstance().getBoolean("phocketcharge_truecaller_visibility") && isUsable) {

            // Taps on the styled dummy button and on the surrounding layout are forwarded to the
            // SDK's own button, which starts its flow. The flow's result comes back through
            // onActivityResult with request 100.
            trueDummyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    truecallerButton.performClick();
                }
            });

            truecallerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    truecallerButton.performClick();
                }
            });
        } else {
            truecallerButton.setVisibility(View.GONE);
            trueDummyButton.setVisibility(View.GONE);
            orLayout.setVisibility(View.GONE);
            truecallerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
        // The loading box appears before the confirmation dialog. The cancel path dismisses it,
        // and the confirm path shows a new one before signUp.
        LoadingBox.showLoadingDialog(this, "Logging In...");
        Log.d("", "");
        String email = trueProfile.email;
        // Only a literal "+91" prefix is removed. For example, "+919876543210" becomes
        // "9876543210"; other formats pass through unchanged. This path does not apply onClick's
        // length, pattern or emailSelected checks.
        String number = trueProfile.phoneNumber.replace("+91", "");
        Log.d("", "");
        mobileNumber = number;
        emailText.setText(email);
        mobileEditText.setText(mobileNumber);
        // signUp sends referralCode as it stands, so null is turned into an empty string first.
        if (referralCode == null) {
            referralCode = "";
        }

        final Dialog truecallerConfirmationDialog = new Dialog(SplashLoginScreenActivity.this);
        truecallerConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        truecallerConfirmationDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        truecallerConfirmationDialog.setContentView(R.layout.dialog_confirm_number);
        truecallerConfirmationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        truecallerConfirmationDialog.setCanceledOnTouchOutside(true);
        truecallerConfirmationDialog.setCancelable(true);

        final TextView cancelText = (TextView) truecallerConfirmationDialog.findViewById(R.id.textViewCancel);
        final TextView confirmText = (TextView) truecallerConfirmationDialog.findViewById(R.id.textViewConfirm);
        final TextView msgConfirm = (TextView) truecallerConfirmationDialog.findViewById(R.id.textViewMsgConfirm);

        msgConfirm.setText("Your number " + mobileNumber + " will be used for all the PayTM and Recharge Transactions on Brightpay. Please verify your number for this purpose");

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                truecallerConfirmationDialog.dismiss();
                // Cancelling re-enables the Verify button and closes any loading box left from the
                // start of this callback.
                verifyButton.setClickable(true);
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingBox.showLoadingDialog(SplashLoginScreenActivity.this, "Verifying...");
                // Sends sign-up with the medium "truecaller". The dialog closes right after the
                // request is queued, and its dismiss listener re-enables Verify.
                signUp("truecaller");
                truecallerConfirmationDialog.dismiss();
            }
        });

        truecallerConfirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                verifyButton.setClickable(true);
            }
        });

        // Showing a dialog on a finishing activity fails, so it is shown only while this activity
        // is alive.
        if (!isFinishing()) {
            truecallerConfirmationDialog.show();
        }
    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError trueError) {
        Log.d("", "");
        // Reuses the confirm-number layout as a single-button error dialog by hiding the image,
        // divider, top gap and cancel text.
        final Dialog errorDialog = new Dialog(SplashLoginScreenActivity.this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorDialog.setContentView(R.layout.dialog_confirm_number);
        errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        errorDialog.setCanceledOnTouchOutside(true);
        errorDialog.setCancelable(true);

        TextView cancelText = (TextView) errorDialog.findViewById(R.id.textViewCancel);
        TextView confirmText = (TextView) errorDialog.findViewById(R.id.textViewConfirm);
        TextView msgText = (TextView) errorDialog.findViewById(R.id.textViewMsgConfirm);
        ImageView dialogImage = (ImageView) errorDialog.findViewById(R.id.dialogImage);
        View line = errorDialog.findViewById(R.id.line);
        View firstGap = errorDialog.findViewById(R.id.firstGap);

        line.setVisibility(View.INVISIBLE);
        firstGap.setVisibility(View.GONE);
        dialogImage.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        confirmText.setText("OK");
        confirmText.setTypeface(FontHelperClass.dinProBold(this));
        msgText.setTypeface(FontHelperClass.dinProRegular(this));

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.cancel();
            }
        });
        msgText.setText("TrueCaller is not usable at this time.\n \n Please try different medium");
        errorDialog.show();
    }

    /**
     * Every view set here is bound in initialization, which must run first.
     */
    public void setFont() {
        termsMainText.setTypeface(FontHelperClass.dinProRegular(this));
        mobileEditText.setTypeface(FontHelperClass.dinProLight(this));
        referralEditText.setTypeface(FontHelperClass.dinProLight(this));
        emailText.setTypeface(FontHelperClass.dinProLight(this));
        verifyButton.setTypeface(FontHelperClass.dinProRegular(this));
        privacyText.setTypeface(FontHelperClass.dinProRegular(this));
        termsText.setTypeface(FontHelperClass.dinProRegular(this));
        ampersandText.setTypeface(FontHelperClass.dinProRegular(this));
        trueDummyButton.setTypeface(FontHelperClass.dinProRegular(this));
        orText.setTypeface(FontHelperClass.dinProBold(this));
        truecallerLoginText.setTypeface(FontHelperClass.dinProBold(this));
        referralCodeText.setTypeface(FontHelperClass.dinProMedium(this));
        referralHeadingText.setTypeface(FontHelperClass.dinProMedium(this));
        referralText.setTypeface(FontHelperClass.dinProMedium(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonVerifySplash: {
                // emailSelected is set only by a successful account pick, so a typed number
                // without a chosen account shows the email prompt.
                if (emailSelected) {
                    // The button is disabled to block double taps. Each rejection path below
                    // re-enables it, and the confirmation dialog's dismiss listener does the same.
                    verifyButton.setClickable(false);
                    mobileNumber = mobileEditText.getText().toString();
                    if (mobileNumber.length() == 10) {
                        // The number must be ten digits starting with 6 to 9. For example,
                        // "9876543210" passes and "5876543210" shows "Mobile Number Invalid.".
                        if (mobileNumber.matches("^[6-9]{1}[0-9]{9}$")) {
                            // While no referral is applied through the dialog, the edit text
                            // supplies the code. Otherwise the code chosen in the dialog is kept.
                            if (referralAppliedLayout.getVisibility() != View.VISIBLE) referralCode = referralEditText.getText().toString();
                            if (referralCode == null) {
                                referralCode = "";
                            }
                            if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                                // Nothing is sent yet; the dialog's confirm button calls signUp
                                // with the medium "manual".
                                showPaytmConfirmationDialogBox();
                            } else {
                                Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                                verifyButton.setClickable(true);
                            }
                        } else {
                            verifyButton.setClickable(true);
                            new CommonDialog(SplashLoginScreenActivity.this).Show("Mobile Number Invalid.");
                        }
                    } else {
                        verifyButton.setClickable(true);
                        new CommonDialog(SplashLoginScreenActivity.this).Show("Enter Mobile Number.");
                    }
                } else {
                    new CommonDialog(SplashLoginScreenActivity.this).Show("Enter email address");
                }
                break;
            }
            case R.id.textViewPrivacySplash: {

                Utils.createEvent(getApplicationContext(), "login_to_privacy", null);
                Intent intent1 = new Intent(SplashLoginScreenActivity.this, WebViewActivity.class);
                intent1.putExtra("title", "PRIVACY POLICY");
                startActivity(intent1);
                break;
            }
            case R.id.textViewTermsConditionSplash: {
                Utils.createEvent(getApplicationContext(), "login_to_tnc", null);
                Intent intent1 = new Intent(SplashLoginScreenActivity.this, WebViewActivity.class);
                intent1.putExtra("title", "TERMS & CONDITIONS");
                startActivity(intent1);

                break;
            }
        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Request 1000 is the GPS prompt from CheckForGPS. An OK result checks again, and a
            // cancel sends the affiliate install without a city.
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (checkForGPS != null)
                            checkForGPS.checkGps();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d("splash", "LocationResultModel cancelled for gps.");
                        sendAffiliateInstall(SplashLoginScreenActivity.this, Prefs.with(SplashLoginScreenActivity.this).getString("otherReferrerCode", ""));

                        break;
                    default:
                        break;
                }
                break;

            case 100:
                // Request 100 is the Truecaller flow. The SDK turns the result into a call to
                // onSuccessProfileShared or onFailureProfileShared.
                TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
                break;

            case 420:
                // Any result other than RESULT_OK leaves emailSelected and the email text
                // unchanged.
                if (resultCode == RESULT_OK) {
                    emailSelected = true;
                    System.out.println(data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
                    System.out.println(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                    emailText.setText(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                    selectedEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    break;
                }
        }
    }

    @Override
    public void addressCallBackSuccessListner(String localityName, String cityName, Double latitude, Double longitude) {
        // The city is stored before the call because sendAffiliateInstall reads the field rather
        // than a parameter.
        city = cityName;
        Log.d("splash","city : " + city);
        sendAffiliateInstall(SplashLoginScreenActivity.this, Prefs.with(SplashLoginScreenActivity.this).getString("otherReferrerCode", ""));
    }

    @Override
    public void addressCallBackFailureListner() {

    }

    /**
     * Builds and shows the OTP dialog after a 201 sign-up. A code can arrive three ways: typed in,
     * filled by the SMS receiver's listener, or read from the inbox after a resend. The
     * six-character watcher or setOtpDataMethod then sends it for verification.
     */
    public void showOtpVerificationDialogBox(ResendDataModel responseCodeLoginDataModel) {
        // Starts the SMS Retriever so the receiver can pick up the code without SMS permission.
        // Both task listeners only write empty log lines.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("", "");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("", "");
            }
        });

        otpDialog = new Dialog(SplashLoginScreenActivity.this);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otpDialog.setContentView(R.layout.dialog_otp_verification);
        otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The dialog cannot be dismissed until a countdown finishes; onFinish makes it cancelable
        // again.
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.setCancelable(false);

        otpEditText = (EditText) otpDialog.findViewById(R.id.textViewaOTP);
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable otpDigits) {
                Log.d(TAG, "editable : " + otpDigits.toString());
                // Verification fires whenever the field holds exactly six characters. Deleting a
                // digit and typing it again sends another request.
                if (otpDigits.toString().length() == 6) {
                    if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {

                        if (!isFinishing()) {
                            Log.d(TAG, "Verfication from splash");
                            sendVerificationCodeServerCall(otpDigits.toString(), "login");
                        }
                    } else {
                        Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                    }
                }
            }
        });
        TextView descTextView = (TextView) otpDialog.findViewById(R.id.textViewOTPDesc);
        resendText = (TextView) otpDialog.findViewById(R.id.textViewResend);
        timerText = (TextView) otpDialog.findViewById(R.id.textViewTimer);
        // Must come after otpDialog, resendText and timerText are assigned, since the timer uses
        // all three.
        startResendTimer(60);
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                    // Attempts are counted only when the server gave a resend limit. resendClicks
                    // counts every tap for the Firebase total.
                    if (resendCountLimit > 0) {
                        resendAttempts++;
                    }
                    resendClicks++;
                    resendRequested = true;
                    // The link stays disabled until the next countdown finishes, or until
                    // resendOtp's onFailure turns it back on.
                    resendText.setEnabled(false);
                    resendText.setClickable(false);
                    resendOtp(true, resendText);
                } else {
                    Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                }

            }
        });

        descTextView.setTypeface(FontHelperClass.dinProLight(SplashLoginScreenActivity.this));
        resendText.setTypeface(FontHelperClass.dinProBold(SplashLoginScreenActivity.this));

        otpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        if (!isFinishing()) {
            otpDialog.show();
        }

        // Registers a static listener so the SMS receiver fills the OTP field. Each call to this
        // method replaces the previous listener.
        MySMSBroadcastReceiver.setOnSmsReceivedListener(new OtpListenerInterface() {
            @Override
            public void setOtpData(String otp) {
                otpEditText.setText(otp);
            }
        });
    }


    /**
     * Confirms the typed number before sign-up. Confirm shows a loading box and calls signUp with
     * "manual". Cancel, or any dismissal, re-enables Verify.
     */
    public void showPaytmConfirmationDialogBox() {
        final Dialog paytmConfirmationDialog = new Dialog(SplashLoginScreenActivity.this);
        paytmConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paytmConfirmationDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paytmConfirmationDialog.setContentView(R.layout.dialog_confirm_number);
        paytmConfirmationDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        paytmConfirmationDialog.setCanceledOnTouchOutside(true);
        paytmConfirmationDialog.setCancelable(true);

        final TextView cancelText = (TextView) paytmConfirmationDialog.findViewById(R.id.textViewCancel);
        final TextView confirmText = (TextView) paytmConfirmationDialog.findViewById(R.id.textViewConfirm);
        final TextView msgConfirm = (TextView) paytmConfirmationDialog.findViewById(R.id.textViewMsgConfirm);

        // The message is built from mobileNumber, which onClick set from the edit text just before
        // this dialog opens.
        String issueStatus = "Your number " + mobileNumber + " will be used for all the PayTM and Recharge Transactions on Brightpay. Please verify your number for this purpose";
        msgConfirm.setText(issueStatus);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytmConfirmationDialog.dismiss();
                verifyButton.setClickable(true);
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingBox.showLoadingDialog(SplashLoginScreenActivity.this, "Verifying...");
                signUp("manual");
                paytmConfirmationDialog.dismiss();
            }
        });

        paytmConfirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                verifyButton.setClickable(true);
            }
        });

        if(!isFinishing()) {
            paytmConfirmationDialog.show();
        }
    }


    public void showOtpVerifiedDialogBox() {
        // Sends the Adjust event and marks the MoEngage user as SMS-verified before the dialog
        // opens. It needs moEHelper from onCreate and analyticsTracker from trackSignInDrop.
        Adjust.trackEvent(new AdjustEvent("kabd07"));
        moEHelper.setUserAttribute("SMS_VERIFIED", true);
        verifiedDialog = new Dialog(SplashLoginScreenActivity.this);
        verifiedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verifiedDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        verifiedDialog.setContentView(R.layout.dialog_verified);
        verifiedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        otpDialog.setCancelable(false);
        otpDialog.setCanceledOnTouchOutside(false);
        TextView textViewVerified = (TextView) verifiedDialog.findViewById(R.id.textViewVerified);
        textViewVerified.setTypeface(FontHelperClass.dinProBold(this));
        verifiedDialog.show();
        analyticsTracker.setScreenName("Verified Dialog");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void setOtpData(String otp) {
        // Filling the field triggers the TextWatcher, which verifies only when the text is exactly
        // six characters.
        otpEditText.setText(otp);
    }

    /**
     * Sends the given string for verification directly, without the six-character check. The inbox
     * reader in resendOtp uses this path.
     */
    public void setOtpDataMethod(String otp) {
        otpEditText.setText(otp);
        if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            if (!isFinishing()) {
                Log.d(TAG, "Verfication from splash");
                sendVerificationCodeServerCall(otp, "login");
            }
        } else {
            Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The try block absorbs the exception that unregisterReceiver throws for a receiver
            // that this activity has not registered.
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInstalledApps() {

        // Enumerating packages runs off the main thread. Only the final decision below is posted
        // back to the UI thread.
        installThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is rebuilt on every run, since this method runs again after a session
                // reset or a permission answer.
                installedPackages = new ArrayList<String>();
                PackageManager packageManager = getApplicationContext().getPackageManager();
                List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(0);
                try {
                    for (ApplicationInfo appInfo : applicationInfos) {
                        String appName = packageManager.getApplicationLabel(appInfo).toString();
                        String appPackage = appInfo.packageName;
                        // Apostrophes are removed only from the label, which is just logged. The
                        // package names added to the list are unchanged.
                        if (appName.contains("'")) {
                            appName = appName.replaceAll("'", "");
                        }
                        installedPackages.add(appPackage);
                        Log.d("splashPk", "App Name : " + appName + ", packageName : " + appPackage);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                // The token fetch blocks, so it gets its own thread. It is started without
                // waiting, and the UI step below may run before the token is saved.
                Thread deviceTokenThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deviceToken = FirebaseInstanceId.getInstance().getToken(
                                    "YOUR_FCM_SENDER_ID", "FCM");
                            // signUp reads the token from Prefs, so a sign-up before this save
                            // sends an empty token.
                            Prefs.with(SplashLoginScreenActivity.this).save("deviceToken", deviceToken);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                });
                deviceTokenThread.start();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Verified and online users upload their apps with dismissLoading true,
                        // which ends in routeAfterLogin. Offline users only see the connectivity
                        // dialog.
                        if (Prefs.with(getApplicationContext()).getString("verifiedUser", "0").equals("1")) {
                            if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                                sendInstalledAppsNameServerCall(true);
                            } else {
                                Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                            }
                        } else {
                            Log.d("SplashScreen", "running on Ui thread");
                            // Unverified users start without a session cookie, so later calls go
                            // out without one until sign-up saves a new cookie.
                            Prefs.with(SplashLoginScreenActivity.this).save("cokkiesInfo", "");
                            // The install calls are sent at most until one reaches
                            // sendAppInstall's onResponse, which sets this flag.
                            if(!Prefs.with(SplashLoginScreenActivity.this).getBoolean("frizzaAppInstallSent",false))
                            {
                                Log.d("SplashScreen", "sending Api calls");
                                sendInstallCalls();
                            }else
                            {
                                Log.d("SplashScreen", "else of frizza install");
                            }
                            // Schedules the sign-in reminder alarm for users who have not finished
                            // verification.
                            new SigninNotificationReceiver(SplashLoginScreenActivity.this).startAlarmForSigninNotification();
                        }
                    }
                });
            }
        });

        installThread.start();

    }

    /**
     * Posts sign-up with device, referral and contact details. On 200, it saves the session
     * cookie, marks the user verified and uploads apps, which then routes onward. On 201, it opens
     * the OTP dialog instead. The medium argument is "manual" or "truecaller" and is also sent to
     * MoEngage.
     */
    private void signUp(final String medium) {
        Prefs.with(getApplicationContext()).save("mobileNumber", mobileNumber);

        if (deviceToken == null) {
            deviceToken = "";
        }
        // An empty gaId means the advertising id has not arrived yet. The flag lets
        // fetchAdvertisingId send it once it does.
        if(Prefs.with(SplashLoginScreenActivity.this).getString("gaId", "").equalsIgnoreCase("")){
            needsGaIdCall = true;
        }

        if (emailList != null && !emailList.isEmpty()) {
            emailsJson = new Gson().toJson(emailList);
            Log.d(TAG, "emails Server : " + emailsJson);
        }

        // This overwrites the list-based value from above. Only the email shown on screen is sent,
        // inserted as-is between bracket and quote characters.
        emailsJson = "[\"" + (emailText.getText().toString()) + "\"]";
        String userId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        // This local variable shadows the field. The request itself reads the token from Prefs
        // again.
        String deviceToken = Prefs.with(SplashLoginScreenActivity.this).getString("deviceToken", "");
        // The empty cookie argument reflects that no session exists yet. This reply's set-cookie
        // header becomes the session for every later call.
        Call<ResponseCodeDataModel> call = RestClient.getApiServicePojoWithUserIdPassword("").apiCallSignUp(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion(), mobileNumber, Prefs.with(getApplicationContext()).getString("deviceId", ""), referralCode, Prefs.with(SplashLoginScreenActivity.this).getString("deviceToken", ""), emailsJson, carrierName, Prefs.with(getApplicationContext()).getString("otherReferrerCode", ""), deviceRooted, deviceManufacturer, Prefs.with(SplashLoginScreenActivity.this).getString("imei", ""), Prefs.with(SplashLoginScreenActivity.this).getString("gaId", ""), deviceModel, medium, userId);
        call.enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                ResponseCodeDataModel responseCodeLoginDataModel = response.body();
                // With no parsed body, the loading box is closed and Verify re-enabled, and
                // nothing is saved.
                if (responseCodeLoginDataModel == null) {
                    LoadingBox.dismissLoadingDialog();
                    verifyButton.setClickable(true);
                    return;
                }

                // The user key is stored as an int, so parseInt requires a numeric string.
                if (responseCodeLoginDataModel.getResponseOutputModel() != null && responseCodeLoginDataModel.getResponseOutputModel().getUser_key() != null)
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("USER_KEY", Integer.parseInt(responseCodeLoginDataModel.getResponseOutputModel().getUser_key()));
                if (responseCodeLoginDataModel.getResponseOutputModel() != null && responseCodeLoginDataModel.getResponseOutputModel().getReferralStatus() != null) {
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("SHOW_REFERRED_POPUP", responseCodeLoginDataModel.getResponseOutputModel().getReferralStatus().isPopUpShow());
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("REFERRED_POPUP_MSG", responseCodeLoginDataModel.getResponseOutputModel().getReferralStatus().getMsg());
                }
                Utils.createEvent(SplashLoginScreenActivity.this.getApplicationContext(), "login_event", null);
                Log.e("Sign Up Response==", "" + new Gson().toJson(responseCodeLoginDataModel));
                LoadingBox.dismissLoadingDialog();
                verifyButton.setClickable(true);
                response.headers();
                // The raw set-cookie header is saved. The verification, installed-apps, resend,
                // profile and install calls all pass it back.
                String cokkiesInfo = response.headers().get("set-cookie");
                Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("cokkiesInfo", cokkiesInfo);
                Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("mobileNumber", mobileNumber);

                // The else branch logs getMailStatus too, so getResponseOutputModel must be
                // non-null whenever a body arrives.
                if (responseCodeLoginDataModel != null && responseCodeLoginDataModel.getResponseOutputModel().getMailStatus() != null && !responseCodeLoginDataModel.getResponseOutputModel().getMailStatus().isEmpty()) {
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("mailStatus", responseCodeLoginDataModel.getResponseOutputModel().getMailStatus());
                } else {
                    Log.d(TAG, "mail status is null or empty : " + responseCodeLoginDataModel.getResponseOutputModel().getMailStatus());
                }
                // Code 200 means the server logged the user in without an OTP. fetchUserDetail
                // must run before the profile attributes are sent, because it fills the fields
                // that call reads.
                if (responseCodeLoginDataModel.getResponseCode() == 200) {
                    moEHelper.setUserAttribute("Medium",medium);
                    triggerMoengageUserAttribute(responseCodeLoginDataModel.getResponseOutputModel().getUser_key());
                    fetchUserDetail(responseCodeLoginDataModel);
                    triggerMoengageProfileDetailUserAttribute(firstName,lastName,age,dateOfBirth,gender,emailVerified);
                    OneSignal.setEmail(emailText.getText().toString());
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("SIGNED_UP", true);
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("verifiedUser", "1");
                    // Stops the verified branch of fetchAdvertisingId from sending the id again on
                    // later launches.
                    Prefs.with(SplashLoginScreenActivity.this).save("ValidGaIdCall", false);

                    if(responseCodeLoginDataModel.getResponseOutputModel().getIsProfileDetailNotShow() != null && responseCodeLoginDataModel.getResponseOutputModel().getIsProfileDetailNotShow()){
                        profileDetailNotShow = true;
                    }else {
                        profileDetailNotShow = false;
                    }
                    // dismissLoading is true, so a 200 from the app upload closes the loading box
                    // and calls routeAfterLogin.
                    sendInstalledAppsNameServerCall(true);

                } else if (responseCodeLoginDataModel.getResponseCode() == 201) {
                    moEHelper.setUserAttribute("Medium",medium);
                    newUserKey = responseCodeLoginDataModel.getResponseOutputModel().getUser_key();
                    fetchUserDetail(responseCodeLoginDataModel);
                    if(responseCodeLoginDataModel.getResponseOutputModel().getIsProfileDetailNotShow() != null && responseCodeLoginDataModel.getResponseOutputModel().getIsProfileDetailNotShow()){
                        profileDetailNotShow = true;
                    }else {
                        profileDetailNotShow = false;
                    }
                    // With dismissLoading false, a 200 upload does not route anywhere; navigation
                    // waits for the OTP check.
                    sendInstalledAppsNameServerCall(false);
                    resendCountLimit = responseCodeLoginDataModel.getResponseOutputModel().getResendDataModel().getMrc();
                    resendMessage = responseCodeLoginDataModel.getResponseOutputModel().getResendDataModel().getText();
                    Prefs.with(SplashLoginScreenActivity.this).save("resendCount", resendCountLimit);
                    // The sign-up SMS counts as the first attempt. With a limit of 2, sign-up
                    // makes the count 1 and two resends make it 3, which exceeds the limit when
                    // the next countdown finishes.
                    if (resendCountLimit > 0) {
                        resendAttempts++;
                    }
                    showOtpVerificationDialogBox(responseCodeLoginDataModel.getResponseOutputModel().getResendDataModel());
                } else if (responseCodeLoginDataModel.getResponseCode() == 219) {
                    new DialogPopup(0)
                            .alertPopup(SplashLoginScreenActivity.this, responseCodeLoginDataModel.getResponseMessage());
                } else if (responseCodeLoginDataModel.getResponseCode() == 205 || responseCodeLoginDataModel.getResponseCode() == 227) {
                    CommonDialog.With(SplashLoginScreenActivity.this).Show(responseCodeLoginDataModel.getResponseMessage());
                    clearReferralCode();
                } else {
                    verifyButton.setClickable(true);
                    new CommonDialog(SplashLoginScreenActivity.this).Show("" + responseCodeLoginDataModel.getResponseMessage());
                }
                // Sent for every parsed reply, whatever the code, with the device id and the email
                // JSON as the action.
                analyticsTracker.send(new HitBuilders.EventBuilder().
                        setCategory("Sign Up").
                        setAction(Prefs.with(getApplicationContext()).getString("deviceId", "")
                                + "==" + emailsJson).build());
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/Signup", t.getMessage());
                LoadingBox.dismissLoadingDialog();

                verifyButton.setClickable(true);
                Log.e("Sign Up Error==", "" + t.toString());
            }
        });
    }

    public void triggerMoengageUserAttribute(String userKey) {
        // Is_Referred is true whenever any non-empty referral code was sent with sign-up.
        if (referralCode != null && !referralCode.isEmpty()) {
            moEHelper.setUserAttribute("Is_Referred", true);
        } else {
            moEHelper.setUserAttribute("Is_Referred", false);
        }
        moEHelper.setNumber(mobileNumber);
        moEHelper.setEmail(selectedEmail);
        moEHelper.setUserAttribute("Device_Name", deviceModel);
        moEHelper.setUserAttribute("Device_Manufacturer", deviceManufacturer);
        moEHelper.setUniqueId(userKey);
    }

    /**
     * Each field is overwritten only by a non-empty value from the reply, so an earlier value
     * survives a blank one. Age is derived from the date of birth.
     */
    public void fetchUserDetail(ResponseCodeDataModel responseCodeDataModel){
        if (responseCodeDataModel != null){
            if (responseCodeDataModel.getResponseOutputModel().getFirstName() != null && !responseCodeDataModel.getResponseOutputModel().getFirstName().isEmpty()){
                firstName = responseCodeDataModel.getResponseOutputModel().getFirstName();
            }
            if (responseCodeDataModel.getResponseOutputModel().getLastName() != null && !responseCodeDataModel.getResponseOutputModel().getLastName().isEmpty()){
                lastName = responseCodeDataModel.getResponseOutputModel().getLastName();
            }
            if (responseCodeDataModel.getResponseOutputModel().getDateOfBirth() != null && !responseCodeDataModel.getResponseOutputModel().getDateOfBirth().isEmpty()){
                // Any malformed date throws out of this method and out of the sign-up callback
                // that called it.
                age = splitYYMMDDfromDOB(responseCodeDataModel.getResponseOutputModel().getDateOfBirth());

                Log.d("","");
                dateOfBirth = responseCodeDataModel.getResponseOutputModel().getDateOfBirth();
            }
            if (responseCodeDataModel.getResponseOutputModel().getGender() != null && !responseCodeDataModel.getResponseOutputModel().getGender().isEmpty()){
                gender = responseCodeDataModel.getResponseOutputModel().getGender();
            }
            if (responseCodeDataModel.getResponseOutputModel().getEmailVerified() != null){
                emailVerified = responseCodeDataModel.getResponseOutputModel().getEmailVerified();
            }
            if (responseCodeDataModel.getResponseOutputModel().getUsedCode() != null){
                usedCode = responseCodeDataModel.getResponseOutputModel().getUsedCode();
            }
            if (responseCodeDataModel.getResponseOutputModel().getReferralCode() != null){
                referralCodeValue = responseCodeDataModel.getResponseOutputModel().getReferralCode();
            }
        }

    }

    /**
     * The first six values come from the parameters, but usedCode and referralCodeValue are read
     * from fields. Email_Verified falls back to false when unknown.
     */
    public void triggerMoengageProfileDetailUserAttribute(String firstName,String lastName,Integer age,String dateOfBirth,String gender,Boolean emailVerified) {
        if (firstName != null && !firstName.isEmpty()) {
            moEHelper.setFirstName(firstName);
        }
        if (lastName != null && !lastName.isEmpty()) {
            moEHelper.setLastName(lastName);
        }
        if (age != null) {
            moEHelper.setUserAttribute("Age", age.intValue());
        }
        if (dateOfBirth != null && !dateOfBirth.isEmpty()) {
            moEHelper.setUserAttribute("Date_of_Birth", dateOfBirth);
        }
        if (gender != null && !gender.isEmpty()) {
            moEHelper.setGender(gender);
        }

        if (emailVerified != null){
            moEHelper.setUserAttribute("Email_Verified", emailVerified.booleanValue());
        }else {
            moEHelper.setUserAttribute("Email_Verified", false);
        }
        if (usedCode != null){
            moEHelper.setUserAttribute("Used_Code", usedCode);
        }
        if (referralCodeValue != null){
            moEHelper.setUserAttribute("Referral_Code", referralCodeValue);
        }

    }

    /**
     * Splits on hyphens and reads the parts in day, month, year order. Fewer than three parts
     * throws ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public Integer splitYYMMDDfromDOB(String dob) {
        String day, month, year;
        String[] arr = dob.split("-");
        day = arr[0];
        month = arr[1];
        year = arr[2];
        int birthday = Integer.parseInt(day);
        int birthmonth = Integer.parseInt(month);
        int birthyear = Integer.parseInt(year);

        return Integer.valueOf(calculateAge(birthyear, birthmonth, birthday));
    }

    /**
     * Calendar months are zero-based, so one is subtracted. The year difference drops by one while
     * this year's birthday is still ahead: a person born 30 years ago in a later month than the
     * current one gets 29.
     */
    private Integer calculateAge(int birthYear, int birthMonth, int birthday) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(birthYear, birthMonth - 1, birthday);
        int years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return new Integer(years);
    }

    /**
     * Sends the OTP with the saved session cookie. On 200, it records success, closes the OTP
     * dialog, shows the verified dialog for two seconds, updates Firebase counters and routes
     * onward. Codes 499 and 496 end the session.
     */
    public void sendVerificationCodeServerCall(String code, final String mode) {
        verifyButton.setClickable(false);
        LoadingBox.showLoadingDialog(this, "Verifying...");

        Call<ResponseCodeDataModel> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallSendVerificationCode(Utils.appVersion(getApplicationContext()), code, mode);
        call.enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                ResponseCodeDataModel responseCodeLoginDataModel = response.body();
                Log.e("SplashScreenVerificationRes", "" + new Gson().toJson(responseCodeLoginDataModel));

                verifyButton.setClickable(true);
                LoadingBox.dismissLoadingDialog();


                // The button and loading box are reset above before this check, so a null body
                // leaves the UI usable.
                if (responseCodeLoginDataModel == null) {
                    return;
                }
                if (responseCodeLoginDataModel.getResponseCode() == 200) {
                    triggerMoengageUserAttribute(newUserKey);
                    triggerMoengageProfileDetailUserAttribute(firstName,lastName,age,dateOfBirth,gender,emailVerified);
                    Prefs.with(SplashLoginScreenActivity.this.getApplicationContext()).save("SIGNED_UP", true);

                    // The verified flow, including routeAfterLogin, runs only while the OTP dialog
                    // is showing. A 200 arriving after that dialog closed changes nothing on
                    // screen.
                    if (otpDialog != null) {
                        if (otpDialog.isShowing()) {
                            otpDialog.dismiss();
                            showOtpVerifiedDialogBox();

                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The dismiss is skipped if the activity is finishing, but the
                                    // counters and routing below still run.
                                    if (!isFinishing()) {
                                        verifiedDialog.dismiss();
                                    }

                                    String date = Utils.getDate();

                                    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                                    // The per-day counter lives under
                                    // analytics/sms_verified_android/<date>/count, with the date
                                    // from Utils.getDate.
                                    final DatabaseReference resendCount = firebaseDatabase.getReference("analytics").child("sms_verified_android").child(date).child("count");
                                    resendCount.runTransaction(new Transaction.Handler() {
                                        @NonNull
                                        @Override
                                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                                            // A transaction may run more than once with fresher
                                            // data. Numbers come back as Long, so the cast works,
                                            // and an absent node starts at 1.
                                            if (currentData.getValue() == null) {
                                                currentData.setValue(1);
                                            } else {
                                                long count = (long) currentData.getValue();
                                                count = count + 1;
                                                currentData.setValue(count);
                                            }
                                            return Transaction.success(currentData);
                                        }

                                        @Override
                                        public void onComplete(DatabaseError error, boolean committed, DataSnapshot dataSnapshot) {

                                        }
                                    });

                                    FirebaseDatabase firebaseDatabasee = FirebaseDatabase.getInstance();
                                    final DatabaseReference resendCountClicks = firebaseDatabasee.getReference("analytics").
                                            child("sms_verified_android").child(date).child("resendCount");
                                    resendCountClicks.runTransaction(new Transaction.Handler() {
                                        @NonNull
                                        @Override
                                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                                            if (currentData.getValue() == null) {
                                                // Adds this session's resend taps to the day's
                                                // total. With no node yet, the total starts at the
                                                // current tap count, which may be 0.
                                                currentData.setValue(resendClicks);
                                            } else {
                                                long resendTimes = (long) currentData.getValue();
                                                resendTimes = resendTimes + resendClicks;
                                                currentData.setValue(resendTimes);
                                            }
                                            return Transaction.success(currentData);
                                        }

                                        @Override
                                        public void onComplete(DatabaseError error, boolean committed, DataSnapshot dataSnapshot) {

                                        }
                                    });
                                    // The referral code is cleared and the user marked verified
                                    // before routing, so the next launch takes the verified path.
                                    Prefs.with(getApplicationContext()).save("referrerCode", "");
                                    Prefs.with(getApplicationContext()).save("verifiedUser", "1");
                                    routeAfterLogin();
                                }
                            }, 2000);
                        }
                    }

                } else if (responseCodeLoginDataModel.getResponseCode() == 499 || responseCodeLoginDataModel.getResponseCode() == 496) {
                    Utils.createAPILog("/pcuser/UserVerification", responseCodeLoginDataModel.getResponseMessage());
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                    Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                } else if (responseCodeLoginDataModel.getResponseCode() == 219) {
                    new DialogPopup(0)
                            .alertPopup(SplashLoginScreenActivity.this, responseCodeLoginDataModel.getResponseMessage());
                } else {
                    Utils.createAPILog("/pcuser/UserVerification", responseCodeLoginDataModel.getResponseMessage());
                    new CommonDialog(SplashLoginScreenActivity.this).Show("" + responseCodeLoginDataModel.getResponseMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/UserVerification", t.getMessage());
                verifyButton.setClickable(true);
                LoadingBox.dismissLoadingDialog();
            }
        });
    }

    /**
     * Uploads the package names behind every launcher activity. Whatever the reply, it then
     * triggers the one-time install calls if they are not sent yet. A 200 may fetch and send a
     * missing push token, and routes onward when dismissLoading is true.
     */
    public void sendInstalledAppsNameServerCall(final boolean dismissLoading) {
        LoadingBox.showLoadingDialog(this, "Loading...");
            // Only apps with a launcher entry are listed, unlike the full scan in
            // loadInstalledApps.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Launcher activities of the installed apps
            List pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);

            List<String> pkgAppsValues = new ArrayList<>();

            for (int i = 0; i < pkgAppsList.size(); i++) {
                ResolveInfo resolveInfo = (ResolveInfo) pkgAppsList.get(i);
                pkgAppsValues.add(resolveInfo.activityInfo.packageName);
            }

            // Passing through a HashSet removes duplicates but loses order. Two launcher
            // activities from one package become a single entry.
            Set<String> unique = new HashSet<String>(pkgAppsValues);
            pkgAppsValues.clear();
            pkgAppsValues.addAll(unique);
            String installedApps = new Gson().toJson(pkgAppsValues);

            String coockies = Prefs.with(getApplicationContext()).getString("cokkiesInfo", "");

            Call<ResponseCodeDataModel> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallSendInstalledApps(Utils.appVersion(getApplicationContext()), installedApps);
            call.enqueue(new Callback<ResponseCodeDataModel>() {
                @Override
                public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                    ResponseCodeDataModel responseCodeLoginDataModel = response.body();

                    // Runs before any check of the reply, so a failed or empty upload still
                    // triggers the install calls.
                    if(!Prefs.with(SplashLoginScreenActivity.this).getBoolean("frizzaAppInstallSent",false))
                    {
                        sendInstallCalls();
                    }
                    if (responseCodeLoginDataModel == null) {
                        analyticsTracker.send(new HitBuilders.EventBuilder().
                                setCategory("Retrofit Calls").
                                setAction("InstalledApps").setLabel("Response Data : " + new Gson().toJson(responseCodeLoginDataModel)).
                                build());
                        if (LoadingBox.isDialogShowing()) {
                            LoadingBox.dismissLoadingDialog();
                        }
                        return;
                    }
                    if (responseCodeLoginDataModel.getResponseCode() == 200) {

                        // An empty stored token means the thread in loadInstalledApps has not
                        // saved one. It is fetched here and sent with sendDeviceTokenServerCall.
                        if (Prefs.with(getApplicationContext()).getString("deviceToken", "").equals("")) {
                            fcmClientManager = new FCMClientManager(SplashLoginScreenActivity.this, "YOUR_GCM_SENDER_ID");
                            if (fcmClientManager.checkPlayServices()) {
                                if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                                    Utils.dialogInternetConnectivity(SplashLoginScreenActivity.this);
                                } else {
                                    Thread loginThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String deviceId = null;
                                            try {
                                                deviceId = FirebaseInstanceId.getInstance().getToken(
                                                        "YOUR_FCM_SENDER_ID", "FCM");
                                                Log.d("","");
                                                Prefs.with(SplashLoginScreenActivity.this).save("deviceToken", deviceId);
                                                sendDeviceTokenServerCall(deviceId);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });
                                    loginThread.start();
                                }
                            }
                        }
                        if (dismissLoading) {
                            LoadingBox.dismissLoadingDialog();
                            routeAfterLogin();
                        }
                    } else if (responseCodeLoginDataModel.getResponseCode() == 499 || responseCodeLoginDataModel.getResponseCode() == 496) {
                        Utils.createAPILog("/pcuser/InstalledApps", responseCodeLoginDataModel.getResponseMessage());

                        Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                        Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                        if (dismissLoading) {
                            LoadingBox.dismissLoadingDialog();
                        }
                        // Not gated by dismissLoading, so this also happens during the OTP flow
                        // started by a 201 sign-up.
                        loadInstalledApps();
                    } else if (responseCodeLoginDataModel.getResponseCode() == 500) {
                        Utils.createAPILog("/pcuser/InstalledApps", responseCodeLoginDataModel.getResponseMessage());
                        if (dismissLoading) {
                            LoadingBox.dismissLoadingDialog();
                        }
                    } else if (responseCodeLoginDataModel.getResponseCode() == 219) {
                        if (dismissLoading) {
                            LoadingBox.dismissLoadingDialog();
                        }
                        new DialogPopup(0)
                                .alertPopup(SplashLoginScreenActivity.this, responseCodeLoginDataModel.getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                    Utils.createAPILog("/pcuser/InstalledApps", t.getMessage());
                    Log.e("SplashScreenInstalledResErr", "" + t.getMessage());
                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                    }
                }
            });
    }

    /**
     * Asks the server for a new OTP using the session cookie. A 200 restarts the 60-second timer,
     * and a 500 or 501 starts a 10-second one. A null body returns without re-enabling the resend
     * link.
     */
    void resendOtp(final boolean autoReadSms, final TextView resendText) {

        Call<ResponseCodeDataModel> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallReSendOtp(
                Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion(), null);

        call.enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                ResponseCodeDataModel responseCodeResendOtpDataModel = response.body();
                Log.e("Resend Response== ", "===" + new Gson().toJson(responseCodeResendOtpDataModel));
                if (responseCodeResendOtpDataModel == null) {
                    return;
                }
                if (responseCodeResendOtpDataModel.getResponseCode() == 200) {
                    new CommonDialog(SplashLoginScreenActivity.this).Show("Otp Sent successfully");
                    startResendTimer(60);
                    if (autoReadSms) {
                        // Only devices whose manufacturer equals this literal, ignoring case, fall
                        // back to reading the SMS inbox. That read needs the SMS read permission,
                        // and any failure is caught below.
                        if (deviceManufacturer.equalsIgnoreCase("Xiaomi")) {
                            final Handler handler = new Handler();
                            // Waits 20 seconds so the new message has time to arrive before the
                            // inbox is read.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        Cursor cursor = getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null);
                                        if (cursor.moveToFirst()) { // must check the result to prevent exception
                                            do {
                                                String msgData = "";
                                                msgData = cursor.getString(cursor.getColumnIndex("address"));
                                                String senderContainsPC = "-FRIZZA";
                                                // The first message in query order whose sender
                                                // contains this fragment is used, and the loop stops
                                                // there.
                                                if (msgData.contains(senderContainsPC)) {
                                                    String value = cursor.getString(cursor.getColumnIndex("body"));
                                                    // Each run of non-digits becomes one space. For
                                                    // example, "OTP is 123456." becomes " 123456 ", and
                                                    // that spaced string is what setOtpDataMethod sends.
                                                    value = value.replaceAll("[^0-9]+", " ");
                                                    setOtpDataMethod(value);
                                                    break;
                                                }
                                            } while (cursor.moveToNext());
                                        } else {
                                            new CommonDialog(SplashLoginScreenActivity.this).Show("It seems that your messages are locked. First disable it and then try using resend button.");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 20000);
                        }
                    }
                } else if (responseCodeResendOtpDataModel.getResponseCode() == 501 || responseCodeResendOtpDataModel.getResponseCode() == 500) {
                    Utils.createAPILog("/pcuser/ResendOtp", responseCodeResendOtpDataModel.getResponseMessage());
                    new CommonDialog(SplashLoginScreenActivity.this).Show(responseCodeResendOtpDataModel.getResponseMessage());
                    startResendTimer(10);
                } else if (responseCodeResendOtpDataModel.getResponseCode() == 499
                        || responseCodeResendOtpDataModel.getResponseCode() == 496) {
                    Utils.createAPILog("/pcuser/ResendOtp", responseCodeResendOtpDataModel.getResponseMessage());
                    // Codes 499 and 496 close the OTP dialog but leave the stored session values
                    // unchanged.
                    if (otpDialog.isShowing()) otpDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/ResendOtp", t.getMessage());
                Log.e("Resend Response== ", "===" + t.toString());
                if (resendText != null) {
                    resendText.setEnabled(true);
                    resendText.setClickable(true);
                }

            }
        });
    }

    /**
     * Needs otpDialog, resendText and timerText from showOtpVerificationDialogBox. While counting,
     * the dialog cannot be cancelled and the resend link is disabled.
     */
    private void startResendTimer(final int timerCount) {
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.setCancelable(false);
        countDownTimer = new CountDownTimer(timerCount * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                resendText.setEnabled(false);
                resendText.setTextColor(getResources().getColor(R.color.otp_desc_color));
                resendText.setClickable(false);
                timerText.setVisibility(View.VISIBLE);
                // Shows minutes and seconds without zero padding: 45000 ms shows "0 : 45" and 5000
                // ms shows "0 : 5".
                timerText.setText((millisUntilFinished / 1000) % 3600 / 60 + " : " + (millisUntilFinished / 1000) % 60);
            }

            // When the countdown ends, the link and the dialog's cancel options come back. The
            // resend limit is checked only at this point.
            public void onFinish() {
                Log.d(TAG, "Timer : Finish");
                resendText.setTextColor(getResources().getColor(R.color.buttonVerifyColor));
                resendText.setEnabled(true);
                resendText.setClickable(true);
                timerText.setVisibility(View.GONE);
                otpDialog.setCanceledOnTouchOutside(true);
                otpDialog.setCancelable(true);

                if (resendCountLimit > 0) {
                    Log.d(TAG, "User : Organic + attempt -> " + resendAttempts);
                    // Strictly greater: with a limit of 2, the skip dialog appears only after the
                    // third counted send's timer finishes.
                    if (resendAttempts > resendCountLimit) {
                        Log.d(TAG, "organic max attempt reached");
                        otpDialog.dismiss();
                        showSkipVerificationDialog();
                    }

                } else {
                    Log.d(TAG, "User : inorganic");
                    // Without a server limit, the SMS instructions appear only after a 60-second
                    // countdown that followed a resend tap. The 10-second error timer never shows
                    // them.
                    if (timerCount == 60 && resendRequested) {
                        Utils.showInstructionsForSMS(SplashLoginScreenActivity.this);
                    }
                }
            }
        }.start();
    }

    /**
     * Offered once the resend limit is exceeded. It cannot be dismissed, and the text is the
     * server's message from the 201 sign-up.
     */
    private void showSkipVerificationDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.skip_verification_ok);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView textViewSkipMsg = (TextView) dialog.findViewById(R.id.textViewSkipMsg);
        textViewSkipMsg.setText(resendMessage);
        TextView textViewTitleSkip = (TextView) dialog.findViewById(R.id.textViewTitleSkip);
        final Button btnOk = (Button) dialog.findViewById(R.id.buttonVerificationOk);
        // OK notifies the server and marks the user verified locally, then routes through
        // getProfileDataServerCall. The dialog is not dismissed here; the navigation that follows
        // finishes the activity.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Ok Clicked");
                sendSkipVerification();
                Prefs.with(getApplicationContext()).save("referrerCode", "");
                Prefs.with(getApplicationContext()).save("verifiedUser", "1");
                getProfileDataServerCall();
            }
        });

        textViewTitleSkip.setTypeface(FontHelperClass.dinProBold(this));
        textViewSkipMsg.setTypeface(FontHelperClass.dinProRegular(this));
        btnOk.setTypeface(FontHelperClass.dinProRegular(this));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Fire and forget: the reply is ignored, and only a network failure is logged.
     */
    private void sendSkipVerification() {
        Call<Object> call = RestClient.getApiServiceWithUserIdPassword(Prefs.with(this).getString("cokkiesInfo", ""))
                .apiCallSkipVerification(Utils.appVersion(this), Prefs.with(this).getString("deviceId", ""), mobileNumber);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Utils.createAPILog("/pcuser/SkipVerification", t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new receiver is created on each resume and unregistered in onPause, so the two must
        // stay paired.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // check Internet status
                Log.d("loginscreen", "on Network Switch");
                if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                    networkConnected = false;
                    // Show No Internet Layout
                    noInternetDialog.show();
                    // The key listener consumes every key. Back closes the screen only while still
                    // offline; other keys do nothing.
                    noInternetDialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        if(!networkConnected)
                                        {
                                            finish();
                                            noInternetDialog.dismiss();
                                        }

                                    }
                                    return true;
                                }
                            });
                    noInternetDialog.setCanceledOnTouchOutside(false);
                    noInternetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Log.d("loginscreen", "netdisconnect");
                } else {
                    networkConnected = true;
                    noInternetDialog.dismiss();
                    Log.d("loginscreen", "netconnect");
                }
            }
        };
        // Register receiver
        Log.d("loginscreen", "register receiver");

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentfilter);
        // The SMS Retriever is started again on every resume; both of its listeners only log.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("", "");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("", "");
            }
        });
    }

    @Override
    public void onVerificationRequired() {

    }


    /**
     * A OneSignal tap hands the alert in "key"; it opens the screen the alert's flag names, as a
     * notification tap of that alert does. Alerts that name this screen stay here.
     */
    private boolean openFlaggedScreen(String key) {
        // A missing extra means an ordinary launch, so the screen loads normally.
        if (key == null) {
            return false;
        }
        try {
            // The extra must hold a "data" object with title, text and another "data" field
            // containing the alert as a JSON string. A missing field throws and ends in the catch
            // below.
            JSONObject data = new JSONObject(key).getJSONObject("data");
            String alertJson = data.getString("data");
            Intent flagged = AppFcmListenerService.flaggedIntent(this, TaskStackBuilder.create(this), data.optString("title"), data.optString("text"), new Gson().fromJson(alertJson, FCMAlertData.class), alertJson);
            // When the resolved intent targets this same activity, the launch continues here
            // instead of starting a copy.
            if (getComponentName().equals(flagged.getComponent())) {
                return false;
            }
            startActivity(flagged);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean hasAccountsPermission() {
        return hasPermission(Manifest.permission.GET_ACCOUNTS);
    }

    private boolean hasPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Every caller reaches this only on API 23 or later, after a version check or a request that
     * itself needs that level. checkSelfPermission is available on Activity from that level.
     */
    private boolean hasPermission(final String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        switch (requestCode) {
            // Any other code, or a denied accounts grant, does nothing, so sign-up continues
            // without the email list.
            case 1342: {
                if (hasAccountsPermission()) {
                    getPermissionsSuccessfully(sdkVersion);
                }
                break;
            }
            case 1343: {
                // The install scan runs whether or not phone state was granted. Only the IMEI save
                // depends on the grant.
                if (hasPhoneStatePermission()) {
                    TelephonyManager telephonyManager = ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE));
                    String imeiNo = telephonyManager.getDeviceId();
                    Prefs.with(this).save("imei", imeiNo);
                    loadInstalledApps();
                } else {
                    loadInstalledApps();
                }
                break;
            }
        }
    }

    public void sendDeviceTokenServerCall(String registrationId) {
        Log.d("registrationId", "abc : " + registrationId);
        // The parameter only gates the call: a null or empty id sends nothing. What is sent is the
        // token stored in Prefs, with an empty advertising id.
        if (registrationId != null && !registrationId.equalsIgnoreCase("")) {
            new CommonApiCalls(getApplicationContext()).sendRegistrationToServer(Prefs.with(this).getString("deviceToken", ""), "");
        }

    }

    /**
     * Sends affiliate install data with the carrier, Wi-Fi state, device id, IMEI, manufacturer,
     * root flag, install time and time zone. It also sends a SHA-1 hash over a salt, the device
     * id, the IMEI and installTs, joined by colons.
     */
    private void sendAffiliateInstall(Context context, String referrerCode) {
        Log.d("InstallReferrer", "insideServerCall");
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String carrier = "";
        String imeiNo = "";
        String deviceId = "";
        boolean connected;
        String isWifiConnected;
        carrier = tm.getNetworkOperatorName();
        connected = Utils.isConnectedToWifi(context);
        if (connected) {
            isWifiConnected = "1";
        } else {
            isWifiConnected = "0";
        }
        Prefs.with(context).save("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // From API 26, getImei is used; older versions use getDeviceId. Both need phone-state
        // permission on API 23 and later, which sendInstallCalls checks first.
        imeiNo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
        Prefs.with(this).save("imei",imeiNo);

        String deviceMan = "";

        deviceMan = android.os.Build.MANUFACTURER;

        String deviceRt = "";
        if (RootUtil.isDeviceRooted()) {
            deviceRt = "1";
        } else {
            deviceRt = "0";
        }

        String hashString = "";
        String shaInput;
        try {
            shaInput = "YOUR_SHA_SALT" + ":" + deviceId + ":" +
                     imeiNo + ":" + Prefs.with(this).getString("installTs", "");

            // If hashing throws, the hash stays empty and the call is still sent.
            hashString = Utils.SHA1(shaInput);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("InstallReferrer", "Install Zentro : city : " + city + " : carrier = " + carrier + " : wifi = "
                + isWifiConnected + " : deviceId = " + deviceId + " : imei = "
                + imeiNo + " : manufacturer = " + deviceMan
                + " : isn = " + " : deviceRooted = " + deviceRt
                + " : installationTs = " + Prefs.with(SplashLoginScreenActivity.this).getString("installTs", ""));

        Call<Object> call = RestClient.getApiServiceWithUserIdPassword(Prefs.with(context).getString("cokkiesInfo", ""))
                .apiCallAffiliateInstall(Utils.appVersion(context), referrerCode, city, carrier,
                        isWifiConnected, deviceId, imeiNo, deviceMan, "", deviceRt, Prefs.with(this).getString("installTs", ""), hashString, Prefs.with(this).getString("timeZoneId", ""));

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // Saved on any HTTP response, whatever its status. Below API 23, the plain install
                // call is chained here; on newer versions sendInstallCalls schedules it instead.
                Prefs.with(SplashLoginScreenActivity.this).save("sendAffiliateCall", true);
                if(android.os.Build.VERSION.SDK_INT<23)
                {
                    sendAppInstall();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Utils.createAPILog("/pcextra/AffiliateInstallData", t.getMessage());
            }
        });

    }

    /**
     * Sends the basic install record with both referrer codes, device id, IMEI, root flag, install
     * time and time zone. The IMEI is read fresh only when allowed; otherwise the value already in
     * Prefs is sent.
     */
    private void sendAppInstall()
    {
        TelephonyManager tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        String imeiNo = "";
        String deviceId = "";

        Prefs.with(SplashLoginScreenActivity.this).save("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // From API 23, the IMEI is read only with phone-state permission. Below that, it is always
        // readable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(hasPhoneStatePermission()) {
                imeiNo = tm.getDeviceId();
                Log.d("splash", "Imei No : " + imeiNo);
                Prefs.with(this).save("imei", imeiNo);
            }
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            imeiNo = tm.getDeviceId();
            Log.d("splash", "Imei No : " + imeiNo);
            Prefs.with(this).save("imei", imeiNo);
        }

        String deviceRt = "";


        if (RootUtil.isDeviceRooted()) {
            deviceRt = "1";
        } else {
            deviceRt = "0";
        }
        String coockie = Prefs.with(SplashLoginScreenActivity.this).getString("cokkiesInfo", "");

        Call<Object> call = RestClient.getApiServiceWithUserIdPassword(Prefs.with(this).getString("cokkiesInfo", ""))
                .apiCallFrizzaInstall(Utils.appVersion(this), Prefs.with(this).getString("otherReferrerCode", ""), Prefs.with(this).getString("referrerCode", ""), Prefs.with(this).getString("deviceId", ""), Prefs.with(this).getString("imei", ""), deviceRt, Prefs.with(this).getString("installTs", ""), Prefs.with(SplashLoginScreenActivity.this).getString("timeZoneId", ""));

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Any HTTP response, whatever its status, marks the install as sent, which stops
                // the repeat triggers in loadInstalledApps and sendInstalledAppsNameServerCall.
                Prefs.with(SplashLoginScreenActivity.this).save("frizzaAppInstallSent",true);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Utils.createAPILog("/pcextra/FrizzaInstallLog", t.getMessage());
            }
        });
    }

    /**
     * Chooses the install path from the stored referrer. Without "aff_code" in it, only the plain
     * install is sent, once. With it, the affiliate call is sent as well. On API 23 and later the
     * plain install follows after one second; on older versions it waits for a GPS city lookup.
     */
    public void sendInstallCalls() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (!Prefs.with(SplashLoginScreenActivity.this).getString("otherReferrerCode", "").contains("aff_code")) {
            Log.d("SplashScreen", "insideSendInstalls");
            if(!Prefs.with(SplashLoginScreenActivity.this).getBoolean("frizzaAppInstallSent",false)) {
                sendAppInstall();
            }
        } else {
            // On newer versions the affiliate call needs phone-state permission for the IMEI. The
            // plain install is still scheduled even without that grant.
            if (sdkVersion > 22) {
                if (hasPhoneStatePermission()) {
                    sendAffiliateInstall(SplashLoginScreenActivity.this,Prefs.with(SplashLoginScreenActivity.this).getString("otherReferrerCode",""));

                }
                // The one-second delay lets the affiliate request be queued first. This scheduled
                // call does not check frizzaAppInstallSent.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAppInstall();
                    }
                },1000);

            } else {
                // On older versions, CheckForGPS looks up the city. Its success callback, or a
                // cancelled GPS prompt in onActivityResult, sends the affiliate install, which
                // then chains the plain install.
                checkForGPS = new CheckForGPS(SplashLoginScreenActivity.this);
                checkForGPS.setCallBackListner(SplashLoginScreenActivity.this);
                checkForGPS.checkGps();

            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        MoEInAppHelper.getInstance().showInApp(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Pausing without that resume registration would
        // make this call throw.
        unregisterReceiver(networkReceiver);
        Log.d("loginscreen", "base unregister receiver ");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Any launch error is swallowed, so a missing account picker leaves the screen unchanged
        // with no message.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Lists the known emails in a dialog. A pick moves that email to the front of emailList and
     * shows it, without setting emailSelected.
     */
    public void showEmailChooser() {

        final Dialog dialogEmail = new Dialog(this);
        dialogEmail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmail.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogEmail.setContentView(R.layout.layout_email_chooser);
        dialogEmail.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogEmail.setCanceledOnTouchOutside(true);
        dialogEmail.setCancelable(true);
        ListView lvEmail = (ListView) dialogEmail.findViewById(R.id.lvEmail);
        lvEmail.setAdapter(new EmailAdapter(this, emailList));

        lvEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Log.d(TAG, "pos : " + pos);
                dialogEmail.dismiss();

                // The chosen address moves to the front. For example, with [a, b, c], picking
                // position 2 gives [c, a, b].
                String selectedEmail = emailList.get(pos);
                emailList.remove(pos);
                emailList.add(0, selectedEmail);
                emailText.setText(selectedEmail);
                Log.d(TAG, "arrayList = " + emailList.toString());

            }
        });
        if (!isFinishing()) {
            dialogEmail.show();
        }
    }


    /**
     * Adapter over the emailList it receives, using the item_textview layout with a view holder.
     * getItem and getItemId return placeholders, so the click listener reads emails by position
     * instead.
     */
    private class EmailAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<String> emails;

        private EmailAdapter(Context context, ArrayList<String> emails) {
            this.context = context;
            // The inflater comes from the enclosing activity, while the font uses the context
            // passed in.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.emails = emails;
        }

        @Override
        public int getCount() {
            return emails.size();
        }

        @Override
        public Object getItem(int pos) {
            return null;
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }


        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {

            final EmailAdapter.EmailViewHolder emailViewHolder;
            View v = view;
            // A new row is inflated only when the list has none to recycle. Recycled rows reuse
            // the holder kept in their tag.
            if (v == null) {
                v = inflater.inflate(R.layout.item_textview, viewGroup, false);
                emailViewHolder = new EmailAdapter.EmailViewHolder();
                emailViewHolder.rootLayout = v.findViewById(R.id.root);
                emailViewHolder.emailText = v.findViewById(R.id.textViewEmail);
                emailViewHolder.emailText.setTypeface(FontHelperClass.dinProRegular(context));
                v.setTag(emailViewHolder);
            } else {
                emailViewHolder = (EmailAdapter.EmailViewHolder) v.getTag();
            }
            emailViewHolder.emailText.setText(emails.get(pos));
            return v;
        }

        private class EmailViewHolder {
            LinearLayout rootLayout;
            TextView emailText;
        }

    }

    /**
     * Routes a verified user. When profileDetailNotShow is set, it goes home at once. Otherwise it
     * fetches the profile: complete details go home and incomplete ones open the profile form.
     * Codes 499 and 496 clear the session and restart this screen.
     */
    public void getProfileDataServerCall() {
        if (profileDetailNotShow) {
            startDashboardActivity();
        } else {
            LoadingBox.showLoadingDialog(this, "Loading...");
            Call<ProfileDataModel> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallGetProfile(
                    Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion());

            call.enqueue(new Callback<ProfileDataModel>() {
                @Override
                public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                    ProfileDataModel profileDataModel = response.body();

                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                    }
                    // A null body returns after the loading box closes, leaving the user on this
                    // screen.
                    if (profileDataModel == null) {
                        return;
                    }
                    if (profileDataModel.getResponseCode() == 200) {
                        Log.e("getProfileServerRes", "===" + new Gson().toJson(profileDataModel));
                        // Home is chosen only when age, location and gender are all non-empty. Any
                        // missing one sends the user to the profile form with whatever values
                        // exist.
                        if (profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getAge() != null && !profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getAge().isEmpty() && profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation() != null && !profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation().isEmpty() && profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getGender() != null && !profileDataModel.getProfileOutputModel().getProfilePersonalDetailsModel().getGender().isEmpty()) {
                            startDashboardActivity();
                        } else {
                            startProfileActivity(profileDataModel);
                        }
                    } else if (profileDataModel.getResponseCode() == 499 || profileDataModel.getResponseCode() == 496) {
                        Utils.createAPILog("/pcuser/ProfileOutput", profileDataModel.getResponseMessage());

                        Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                        Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                        // After the session is reset, a fresh instance of this activity starts
                        // unverified and follows the sign-up flow again.
                        Intent intent = new Intent(SplashLoginScreenActivity.this, SplashLoginScreenActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    } else if (profileDataModel.getResponseCode() == 219) {
                        new DialogPopup(0)
                                .alertPopup(SplashLoginScreenActivity.this, profileDataModel.getResponseMessage());
                    } else if (profileDataModel.getResponseCode() == 500) {
                        Utils.createAPILog("/pcuser/ProfileOutput", profileDataModel.getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<ProfileDataModel> call, Throwable t) {
                    Utils.createAPILog("/pcuser/ProfileOutput", t.getMessage());
                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                    }
                }
            });
        }

    }

    /**
     * Supplies FirebaseAnalytics to Dagger, bound to this activity instance as its context.
     */
    @Provides
    FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(SplashLoginScreenActivity.this);
    }

    public void closeActivity() {
        finish();
    }
}
