/*
 * Shows and edits the signed-in user's profile: email, age, date of birth, gender and location.
 * onCreate opens a loading box and wires the views. While online, each onResume fetches the
 * profile from the server, unless the screen is returning from the account picker. The fetched
 * profile is saved to Prefs under "profileData" and read back by setDataUI to fill the form.
 * Saving runs validate, copies the form into the email, age and location fields, and sends them
 * with gender and dateOfBirth; a 330 reply rewrites the cached profile. Location comes from
 * CheckForGPS through the AddressInterface callbacks, and server codes 496 and 499 clear the
 * stored session and leave the screen.
 */
package com.fenrofen;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.dialogs.DatePickerSpinnerDialog;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.interfaces.AddressInterface;
import com.fenrofen.interfaces.DobChangeSpinnerInterface;
import com.fenrofen.obejctClasses.profileData.ProfileDataModel;
import com.fenrofen.obejctClasses.profileData.ProfileOutputModel;
import com.fenrofen.obejctClasses.profileData.ProfilePersonalDetailModel;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.ValidationHelperClass;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.googleLocationUtils.CheckForGPS;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the buttons and layouts wired in initialization, as the focus
 * listener for the inputs, and as the AddressInterface callback target that CheckForGPS reports
 * to.
 */
public class UserProfileFragmentActivity extends BaseActivity implements View.OnFocusChangeListener, AddressInterface {


    private static final String TAG = UserProfileFragmentActivity.class.getSimpleName();
    /* initialisation of variables */
    TextView personalDetailView, emailLabel, ageLabel, genderLabel, locationLabel, myProfileLabel;
    AutoCompleteTextView locationInput;
    TextView emailView;
    EditText ageInput;
    Button maleButton, femaleButton, saveButton;
    ImageView locationIcon;
    ProgressBar progressBar;
    View emailLine, ageLine, locationLine;
    RelativeLayout menuLayout, locationLayout;
    ValidationHelperClass validationHelper;
    private int sdkVersion;
    private TextView verifyView;
    ProfileDataModel profileData;
    ProgressDialog progressDialog;
    CheckForGPS gpsChecker;
    /**
     * isStarted is true between onStart and onStop. A save reply that arrives while it is false
     * sets dismissProgressOnStart, so that onStart closes the progress dialog instead of the
     * callback.
     */
    boolean isStarted;
    boolean dismissProgressOnStart;
    /**
     * Text forms of the coordinates passed to addressCallBackSuccessListner; they stay empty until
     * a location lookup succeeds.
     */
    public String latitude = "", longitude = "";
    /**
     * gender starts as "f" and changes only through setGenderUI. dateOfBirth is null until
     * setDataUI runs with a cached profile. After that it holds the "YYYY-MM-DD" placeholder, the
     * day-first display text or the string returned by the picker dialog, and
     * sendProfileDataServerCall may reorder it to year first.
     */
    String email = "", age = "", gender = "f", location = "", address = "", dateOfBirth;
    /**
     * Set when the address callback supplies a fresh location. A 330 save then stores locationFlag
     * "1", which setDataUI reads to show the selected location icon.
     */
    public boolean isCurrentLocation;
    /**
     * Set by a successful account pick (request 420), so the next onResume skips the profile
     * fetch. Without it, setDataUI could put the stored email back over the picked one; onResume
     * clears the flag again.
     */
    boolean accountPicked = false;

    private static final String[] accountPermissions = new String[]{
            "android.permission.GET_ACCOUNTS"
    };

    private static final String[] locationPermissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION"
    };
    Tracker tracker;
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    MoEHelper moEHelper4 = null;

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Utils.createEvent(getApplicationContext(), "screen_view_my_profile", null);
        moEHelper4 = MoEHelper.getInstance(UserProfileFragmentActivity.this);
        Utils.classFlag = 3;
        updateUI(Utils.classFlag);
        // The loading box opened here is closed by either callback of getProfileDataServerCall, or
        // by onResume when the device is offline.
        LoadingBox.showLoadingDialog(UserProfileFragmentActivity.this, Utils.getLoaderMessage());

        validationHelper = new ValidationHelperClass();
        sdkVersion = android.os.Build.VERSION.SDK_INT;
        initialization();
        setFont();
        // The rate-us dialog is shown only when this session has not already flagged it and
        // showRateUs is set.
        if (!Prefs.with(this).getBoolean("sessionForRateUs", false)) {
            if (Prefs.with(this).getBoolean("showRateUs", false)) {
                showDialogBoxAfterInterval();
            }

        }
    }


    public void initialization() {


        // Gson returns null for a missing notificationData extra, so the read receipt is sent only
        // when the screen was opened with notification data.
        Gson gson = new Gson();
        FCMAlertData model = (gson.fromJson(getIntent().getStringExtra("notificationData"), FCMAlertData.class));
        if (model != null) {
            CommonApiCalls calls = new CommonApiCalls(getApplicationContext());
            calls.notificationIsReadServerCall("1", model.getUniqueId(), false);
        }

        // The analytics tracker kept here is used in onResume to report the screen view.
        AnalyticalApplicationClass application = (AnalyticalApplicationClass) getApplication();
        tracker = application.getDefaultTracker();

        // initialisation of the content
        personalDetailView = (TextView) findViewById(R.id.textViewPersonalDetail);
        emailLabel = (TextView) findViewById(R.id.textViewEmail);
        ageLabel = (TextView) findViewById(R.id.textViewAge);
        genderLabel = (TextView) findViewById(R.id.textViewGender);
        locationLabel = (TextView) findViewById(R.id.textViewLocation);
        myProfileLabel = (TextView) findViewById(R.id.textViewMyProfile);
        emailView = (TextView) findViewById(R.id.autoComEmailProfile);
        ageInput = (EditText) findViewById(R.id.editTextAgeProfile);
        locationInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteLocationProfile);
        maleButton = (Button) findViewById(R.id.buttonMaleProfile);
        femaleButton = (Button) findViewById(R.id.buttonFemaleProfile);
        saveButton = (Button) findViewById(R.id.buttonSaveProfile);
        locationIcon = (ImageView) findViewById(R.id.imageViewLocation);
        menuLayout = (RelativeLayout) findViewById(R.id.relativeLayoutMenuProfile);
        locationLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLocationProfile);
        emailLine = findViewById(R.id.lineViewEmailProfile);
        ageLine = findViewById(R.id.lineViewAgeProfile);
        locationLine = findViewById(R.id.lineViewLocationProfile);
        progressBar = (ProgressBar) findViewById(R.id.progressBarMyProfile);
        verifyView = (TextView) findViewById(R.id.textViewVerify);
        // All of these clicks land in onClick below, which switches on the view id.
        femaleButton.setOnClickListener(this);
        maleButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        locationInput.setOnClickListener(this);

        SpannableString spannableString = new SpannableString("Personal Details-");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        personalDetailView.setText(spannableString);

        emailView.setOnFocusChangeListener(this);
        ageInput.setOnFocusChangeListener(this);
        locationInput.setOnFocusChangeListener(this);
        // The location box is not edited by hand. Its text comes from the cached profile or from
        // the GPS address callback.
        locationInput.setEnabled(false);

        // Shown by the save click and closed by either callback of sendProfileDataServerCall, or
        // later in onStart if the activity was stopped when the reply came.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

    }

    /**
     * Used before sending a verification mail. Unlike validate, it rejects an empty email, and
     * each kind of failure shows its own dialog.
     */
    private boolean validateEmail(String emailAddress) {
        if (!emailAddress.isEmpty()) {

            if (new ValidationHelperClass().setEmailValidate(emailAddress)) {
                return true;
            } else {
                new CommonDialog(UserProfileFragmentActivity.this).Show("Please Enter Valid Email.");
                return false;
            }
        } else {
            new CommonDialog(UserProfileFragmentActivity.this).Show("Email cannot be empty");
            return false;
        }
    }

    /**
     * set font type
     */
    public void setFont() {

        ageLabel.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        emailLabel.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        genderLabel.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        locationLabel.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        myProfileLabel.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        personalDetailView.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        verifyView.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));

        ageInput.setTypeface(FontHelperClass.dinProMedium(UserProfileFragmentActivity.this));
        emailView.setTypeface(FontHelperClass.dinProMedium(UserProfileFragmentActivity.this));
        locationInput.setTypeface(FontHelperClass.dinProMedium(UserProfileFragmentActivity.this));

        femaleButton.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        maleButton.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
        saveButton.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));

    }

    /***
     * frequent calls which written here to set data to all the input fields
     */
    public void setDataUI() {

        // Reads the profile from Prefs rather than taking it as a parameter, so callers must save
        // it first, as the fetch callback does. With nothing cached, the form is left as it is.
        profileData = Prefs.with(getApplicationContext()).getObject("profileData", ProfileDataModel.class);

        if (profileData != null) {


            final TextView txtDob = (TextView) findViewById(R.id.txtDOB);
            TextView phDOB = (TextView) findViewById(R.id.phDOB);
            Date dateValue = new Date();
            Log.d("DateSpinner: ", dateValue.getYear() + 1900 + "-" + (dateValue.getMonth() + 1) + "-" + dateValue.getDate());
            dateOfBirth = profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getDateOfBirth();

            // The placeholder is the value validate looks for when it demands a date of birth.
            if (dateOfBirth == null || dateOfBirth.equals("")) {
                dateOfBirth = "YYYY-MM-DD";
            }

            // The server sends the date year first. For example, "1990-07-15" parses to year 1990,
            // month 6 (Calendar's 0-based month) and day 15, and is shown as "15-7-1990" without
            // zero padding. The placeholder fails the first parseInt, so the catch leaves it
            // unchanged and the numbers at zero.
            int DOB_Day = 0, DOB_Year = 0, DOB_Month = 0;
            try {
                String[] d = dateOfBirth.split("-");
                DOB_Year = Integer.parseInt(d[0]);
                DOB_Month = Integer.parseInt(d[1]) - 1;
                DOB_Day = Integer.parseInt(d[2]);
                dateOfBirth = DOB_Day + "-" + (DOB_Month + 1) + "-" + DOB_Year;
                txtDob.setText(dateOfBirth);
            } catch (Exception e) {
                e.printStackTrace();

            }
            txtDob.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));
            phDOB.setTypeface(FontHelperClass.dinProRegular(UserProfileFragmentActivity.this));

            calendar = Calendar.getInstance();
            // Writes a date chosen through this listener into the calendar, then shows and stores
            // it in dd-MM-yyyy form through updateDateOfBirth.
            dateSetListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDateOfBirth();
                }

            };
            // The calendar starts at the parsed date of birth, or at the zero values when parsing
            // failed.
            calendar.set(DOB_Year, DOB_Month, DOB_Day);
            // The date row opens the spinner dialog. Its callback puts the returned string both on
            // screen and into dateOfBirth, which is the value that save sends.
            findViewById(R.id.dateOfBirth).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    DatePickerSpinnerDialog dp = new DatePickerSpinnerDialog(UserProfileFragmentActivity.this, new DobChangeSpinnerInterface() {

                        @Override
                        public void getSelectedDob(String dob) {

                            txtDob.setText(dob);
                            dateOfBirth = dob;

                        }
                    });


                    dp.show();
                    dp.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                }
            });
            if (!profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getEmailId().isEmpty()) {
                emailView.setText(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getEmailId());
            }
            if (!profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getAge().isEmpty()) {
                ageInput.setText(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getAge());
            }
            // An emailVerified value of 1 locks the email view and marks it as verified. Any other
            // value lets the user send a verification mail or pick a device account instead.
            if (profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getEmailVerified() == 1) {
                moEHelper4.setUserAttribute("Email_Verified", true);
                showVerified();
            } else {
                verifyView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (validateEmail(emailView.getText().toString().trim())) {
                            sendVerifyEmailServerCall(emailView.getText().toString().trim());

                        }

                    }
                });
                emailView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The chooser lists accounts of the two given types. Its result comes back
                        // to onActivityResult under request code 420.
                        Intent intent = AccountManager.newChooseAccountIntent(null, null,
                                new String[]{"com.google", "com.google.android.legacyimap"},
                                false, null, null, null, null);
                        startActivityForResult(intent, 420);
                    }
                });
            }

            // A stored location is final on this screen: the GPS row is hidden and made
            // unclickable, so it cannot start CheckForGPS.
            if (!profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation().isEmpty()) {
                locationInput.setText(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation());
                locationLayout.setClickable(false);
                locationLayout.setVisibility(View.GONE);
            }

            setGenderUI(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getGender());

            // locationFlag "1" is written by a 330 save whose location came from the GPS callback.
            if (Prefs.with(getApplicationContext()).getString("locationFlag", "0").equals("1")) {
                locationIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_selected));
            }
            if (profileData.getProfileOutputModel().getMobileAds() != null) {
                profileData.getProfileOutputModel().getMobileAds().getDispFlag();
            }
        }
    }

    /**
     * Formats the calendar filled by dateSetListener. For example, 15 July 1990 becomes
     * "15-07-1990", which sendProfileDataServerCall then detects as day first because 15 is below
     * 1000.
     */
    private void updateDateOfBirth() {

        String dateFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        ((TextView) findViewById(R.id.txtDOB)).setText(sdf.format(calendar.getTime()));
        dateOfBirth = sdf.format(calendar.getTime());


    }

    /**
     * Called only for an email the server reports as verified. The verify label then acts purely
     * as a green status text.
     */
    private void showVerified() {

        emailView.setEnabled(false);
        verifyView.setText("Verified");
        verifyView.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * All button click will be routed here
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buttonMaleProfile:
                setGenderUI("m");
                break;
            case R.id.buttonFemaleProfile:
                setGenderUI("f");
                break;
            // The form is copied into the email, age and location fields only after validate
            // passes and before the request is built from them. The progress dialog is made
            // non-cancelable so the user waits for the reply.
            case R.id.buttonSaveProfile:
                if (validate()) {
                    email = emailView.getText().toString().trim();
                    age = ageInput.getText().toString().trim();
                    location = locationInput.getText().toString().trim();
                    Log.d("MyProfile", gender);
                    if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                        Utils.createEvent(getApplicationContext(), "profile_save_button_click", null);
                        progressDialog.show();
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        sendProfileDataServerCall();
                    } else {
                        Utils.dialogInternetConnectivity(UserProfileFragmentActivity.this);
                    }
                }
                break;
            // Hides the soft keyboard from the focused view, if there is one, before calling
            // toggle. A failure here is only logged, so toggle still runs.
            case R.id.relativeLayoutMenuProfile:
                try {
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(), 0);
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                toggle();
                break;
            // A new CheckForGPS is created on each tap, with this activity registered as its
            // AddressInterface callback.
            case R.id.relativeLayoutLocationProfile:
                gpsChecker = new CheckForGPS(this);
                gpsChecker.setCallBackListner(this);
                gpsChecker.checkGps();
                break;

            default:
                break;

        }

    }

    /**
     * Highlights the chosen button, dims the other one and records the choice in gender. Case is
     * ignored, so "M" also selects male, and any value other than m or f changes nothing.
     */
    public void setGenderUI(String genderType) {
        //noinspection deprecation
        if (genderType.equalsIgnoreCase("m")) {
            maleButton.setTextColor(getResources().getColor(R.color.white_color));
            maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_selected));

            femaleButton.setTextColor(getResources().getColor(R.color.mobile_number_edit_Text));
            femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bordor_unselected));
            gender = "m";
        } else if (genderType.equalsIgnoreCase("f")) {
            femaleButton.setTextColor(getResources().getColor(R.color.white_color));
            femaleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_selected));

            maleButton.setTextColor(getResources().getColor(R.color.mobile_number_edit_Text));
            maleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bordor_unselected));
            gender = "f";
        }
    }

    /**
     * The email is optional, but it must pass the validator when it is present. The date of birth
     * is required: null or the placeholder stops the save with a dialog.
     */
    public boolean validate() {
        if (!emailView.getText().toString().trim().isEmpty()) {
            if (!validationHelper.setEmailValidate(emailView.getText().toString())) {
                new CommonDialog(UserProfileFragmentActivity.this).Show("Please Enter Valid Email.");
                return false;
            }
        }

        if (dateOfBirth == null || dateOfBirth.equals("YYYY-MM-DD")) {
            new CommonDialog(UserProfileFragmentActivity.this).Show("Please Select your Date of Birth");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000: on RESULT_OK the same gpsChecker reruns its check. On cancel, the location
        // row is re-enabled and the progress bar is replaced by the icon; if the cached profile
        // has a location, it is restored and the row hidden.
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d("profile", "RESULT_OK");
                        gpsChecker.checkGps();
                        break;

                    case Activity.RESULT_CANCELED:
                        Log.d("Profile", "RESULT_CANCELED");
                        locationLayout.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        locationIcon.setVisibility(View.VISIBLE);
                        if (profileData != null) {
                            if (!profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation().isEmpty()) {
                                locationInput.setText(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation());
                                locationLayout.setClickable(false);
                                locationLayout.setVisibility(View.GONE);
                            }

                        }
                        break;

                    default:
                        break;
                }
                break;
            // Request 420 is the account chooser. The picked account name becomes the email, and
            // accountPicked stops the onResume that follows this callback from reloading the
            // stored profile over it.
            case 420:
                if (resultCode == Activity.RESULT_OK) {
                    accountPicked = true;
                    System.out.println(data.getStringExtra("accountType"));
                    System.out.println(data.getStringExtra("authAccount"));
                    emailView.setText(data.getStringExtra("authAccount"));
                }
        }
    }


    /*
     * serverload calls from here onwards
	 */

    public void getProfileDataServerCall() {
        // The stored cokkiesInfo string builds the authenticated client. The loading box is closed
        // on every outcome. A 200 reply is cached in Prefs before setDataUI reads it back. Codes
        // 496, 499 and 401 clear the session values and log out, 219 shows the server's message,
        // 500 is logged, and other codes are ignored.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .apiCallGetProfile(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<ProfileDataModel>() {
            @Override
            public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                ProfileDataModel model = response.body();
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
                // A null body, as Retrofit gives for a non-2xx HTTP status, has no response code
                // to check, so only the status message is logged.
                if (model == null) {
                    Utils.createAPILog("/pcuser/ProfileOutput", response.message());
                    return;
                }
                if (model.getResponseCode() == 200) {
                    Log.e("getProfileServerRes", "===" + new Gson().toJson(model));
                    profileData = model;
                    Prefs.with(getApplicationContext()).save("profileData", profileData);
                    setDataUI();
                } else if (model.getResponseCode() == 499 || model.getResponseCode() == 496 || model.getResponseCode()==401) {
                    Utils.createAPILog("/pcuser/ProfileOutput", model.getResponseMessage());
                    Prefs.with(UserProfileFragmentActivity.this.getApplicationContext()).save("verifiedUser", "0");
                    Prefs.with(UserProfileFragmentActivity.this.getApplicationContext()).save("cokkiesInfo", "");
                    Utils.logout(UserProfileFragmentActivity.this);
                } else if (model.getResponseCode() == 219) {
                    new DialogPopup(0).alertPopup(UserProfileFragmentActivity.this, model.getResponseMessage());
                } else if (model.getResponseCode() == 500) {
                    Utils.createAPILog("/pcuser/ProfileOutput", model.getResponseMessage());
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


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


        tracker.setScreenName("My Profile");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Runs on every return to the screen, so the form is refreshed from the server each time.
        // When offline, the loading box from onCreate is closed and a connectivity dialog is shown
        // instead.
        if (InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            if (!accountPicked) {
                getProfileDataServerCall();
            } else {
                accountPicked = false;
            }

        } else {
            if (LoadingBox.isDialogShowing()) {
                LoadingBox.dismissLoadingDialog();
            }
            Utils.dialogInternetConnectivity(UserProfileFragmentActivity.this);
        }

    }

    /**
     * A location already in the cached profile wins, and the row is hidden. Otherwise, and also
     * when nothing is cached, the new address fills the box, the coordinates are kept as text and
     * isCurrentLocation is set for the next save.
     */
    @Override
    public void addressCallBackSuccessListner(String address, String requestId, Double
            latitude, Double longitude) {

        profileData = Prefs.with(getApplicationContext()).getObject("profileData", ProfileDataModel.class);
        if (profileData != null) {
            if (!profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation().isEmpty()) {
                locationInput.setText(profileData.getProfileOutputModel().getProfilePersonalDetailsModel().getLocation());
                locationLayout.setClickable(false);
                locationLayout.setVisibility(View.GONE);
            } else {
                isCurrentLocation = true;
                this.address = address;
                locationIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                locationIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_selected));
                locationInput.setText(address);
                Log.e("myProfileCallbackSucc", "===" + "inSuccess");
                locationLayout.setEnabled(true);
                this.latitude = String.valueOf(latitude);
                this.longitude = String.valueOf(longitude);
            }

        } else {
            isCurrentLocation = true;
            this.address = address;
            locationIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            locationIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.location_selected));
            locationInput.setText(address);
            Log.e("myProfileCallbackSucc", "===" + "inSuccess");
            locationLayout.setEnabled(true);
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
        }

    }

    /**
     * Only re-enables the row so the user can tap again; the icon and progress bar are left as
     * they are.
     */
    @Override
    public void addressCallBackFailureListner() {
        locationLayout.setEnabled(true);
        Log.e("myProfileCallbackSucc", "===" + "inSuccess");

    }

    /**
     * month is Calendar's 0-based month. Age is the year difference, less one if today's month and
     * day come before the birth's. Born 1990-07-15 with today 2024-03-01: 34 - 1 = 33.
     */
    private Integer calculateAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(year, month, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        Integer ageInt = new Integer(age);
        return ageInt;
    }

    /**
     * set profile server call API
     */
    public void sendProfileDataServerCall() {


        // Runs only after validate, so the placeholder does not reach here. Trace "15-7-1990": the
        // first part, 15, is below 1000, so dateOfBirth becomes "1990-7-15" and the age comes from
        // calculateAge(1990, 6, 15). A year-first "1990-07-15" is sent unchanged.
        String[] d = dateOfBirth.split("-");
        int DOB_Year = Integer.parseInt(d[0]);
        int DOB_Month = Integer.parseInt(d[1]);
        int DOB_Day = Integer.parseInt(d[2]);
        // a first part below 1000 means the date is stored day first; reorder it to year first
        if (DOB_Year / 1000 == 0) {
            dateOfBirth = DOB_Day + "-" + DOB_Month + "-" + DOB_Year;
        }

        // With a day-first value, DOB_Day holds the year and DOB_Year the day. That is the order
        // calculateAge's year and day parameters take here; its month is 0-based.
        final Integer ageCust = DOB_Year / 1000 == 0 ? calculateAge(DOB_Day, DOB_Month - 1, DOB_Year)
                : calculateAge(DOB_Year, DOB_Month - 1, DOB_Day);

        // Sends the fields copied in onClick along with gender and the possibly reordered date.
        // The remaining optional parameters are passed as null and the last as "0".
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .apiCallSetProfile(Utils.appVersion(getApplicationContext()), email, age, dateOfBirth, gender, location,
                null, null, null, null, "0")
                .enqueue(new Callback<ResponseCodeDataModel>() {
                    @Override
                    public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                        ResponseCodeDataModel model = response.body();
                        Log.e("Myprofile_setResponse", "====" + new Gson().toJson(model));
                        // While the activity is stopped, the progress dialog is dismissed in onStart.
                        if (isStarted) {
                            progressDialog.dismiss();
                        } else {
                            dismissProgressOnStart = true;
                        }
                        if (model == null) {
                            Utils.createAPILog("/pcuser/ProfileInput", response.message());
                            return;
                        }
                        new CommonDialog(UserProfileFragmentActivity.this).Show(model.getResponseMessage());

                        // 330 is the success code here. The reply message has already been shown,
                        // the analytics user is updated, and the cached profile gets a new output
                        // model holding the saved email, age, gender and location.
                        if (model.getResponseCode() == 330) {
                            // With no cached profile, a new one is created so the saved fields can
                            // still be stored.
                            if (profileData == null) {
                                profileData = new ProfileDataModel();
                            }
                            PayloadBuilder payloadBuilder = new PayloadBuilder();
                            payloadBuilder.putAttrBoolean("Save_Click", true)
                                    .putAttrBoolean("Email_Verify", false);
                            moEHelper4.trackEvent("MyProfile", payloadBuilder);
                            ProfilePersonalDetailModel model1 = new ProfilePersonalDetailModel();
                            model1.setEmailId(email);
                            model1.setAge(age);
                            model1.setGender(gender);
                            model1.setLocation(location);
                            moEHelper4.setEmail(email);
                            moEHelper4.setUserAttribute("Date_of_Birth", dateOfBirth);
                            moEHelper4.setGender(gender);
                            moEHelper4.setUserAttribute("Age", ageCust.intValue());
                            ProfileOutputModel profileOutputModel = new ProfileOutputModel();
                            profileOutputModel.setProfilePersonalDetailsModel(model1);
                            profileData.setProfileOutputModel(profileOutputModel);
                            Prefs.with(getApplicationContext()).save("profileData", profileData);
                            // Records whether the saved location came from the GPS callback, for
                            // setDataUI's icon choice.
                            if (isCurrentLocation) {
                                Prefs.with(getApplicationContext()).save("locationFlag", "1");
                            } else {
                                Prefs.with(getApplicationContext()).save("locationFlag", "0");
                            }
                        } else if (model.getResponseCode() == 499 || model.getResponseCode() == 496) {
                            Utils.createAPILog("/pcuser/ProfileInput", model.getResponseMessage());
                            Prefs.with(UserProfileFragmentActivity.this.getApplicationContext()).save("verifiedUser", "0");
                            Prefs.with(UserProfileFragmentActivity.this.getApplicationContext()).save("deviceToken", "");
                            Prefs.with(UserProfileFragmentActivity.this.getApplicationContext()).save("cokkiesInfo", "");
                            Log.d("TAG", "Cleared");
                            Intent intent = new Intent(UserProfileFragmentActivity.this, SplashLoginScreenActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();

                        } else if (model.getResponseCode() == 500) {
                            Utils.createAPILog("/pcuser/ProfileInput", model.getResponseMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                        Utils.createAPILog("/pcuser/ProfileInput", t.getMessage());
                        Log.e("Myprofile_setResponse_error", "====" + t.getMessage());
                        if (isStarted) {
                            progressDialog.dismiss();
                        } else {
                            dismissProgressOnStart = true;
                        }
                    }
                });
    }

    /**
     * Only the location and age inputs react here. The email view also has this listener but has
     * no case.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.autoCompleteLocationProfile:
                emptyFieldAlert(locationInput, locationLine, hasFocus);
                break;
            case R.id.editTextAgeProfile:
                emptyFieldAlert(ageInput, ageLine, hasFocus);
                break;
        }

    }

    /**
     * Losing focus with empty text turns the underline and hint red; gaining focus restores the
     * normal colors whatever the text. The second parameter is the underline of whichever field is
     * passed, not only the location one.
     */
    public void emptyFieldAlert(EditText editText, View locationLine, boolean hasFocus) {
        if (!hasFocus) {
            if (editText.getText().toString().isEmpty()) {
                locationLine.setBackgroundResource(R.color.minimum_amount_red);
                editText.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
            }
        } else {
            locationLine.setBackgroundResource(R.color.mobile_number_edit_Text);
            editText.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
        }
    }

    /**
     * transition of screen will be over ridden here
     */
    @Override
    public void onBackPressed() {
        // Back always opens the home screen as a new activity and finishes this one, with a slide
        // in the reverse direction.
        Intent intent = new Intent(UserProfileFragmentActivity.this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Any exception from launching, such as no activity matching the intent, is swallowed. The
     * caller then gets no result, and onActivityResult is not called.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);

        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a loading box, then posts the email with the stored deviceId. A 200 reply tracks the
     * event and shows the message from the output model. 496 and 499 clear the session and go to
     * the login flow. Any other code is logged and its message shown.
     */
    private void sendVerifyEmailServerCall(String emailAddress) {
        LoadingBox.showLoadingDialog(UserProfileFragmentActivity.this, "Please wait...");
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(UserProfileFragmentActivity.this).getString("cokkiesInfo", ""))
                .apiCallVerifyEmail(Utils.appVersion(UserProfileFragmentActivity.this), Prefs.with(UserProfileFragmentActivity.this).getString("deviceId", ""), emailAddress).enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                ResponseCodeDataModel model = response.body();
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
                if (model == null) {
                    Utils.createAPILog("/pcuser/VerifyEmail", response.message());
                    return;
                }
                if (model.getResponseCode() == 200) {
                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrBoolean("Save_Click", false)
                            .putAttrBoolean("Email_Verify", true);
                    moEHelper4.trackEvent("MyProfile", payloadBuilder);
                    new CommonDialog(UserProfileFragmentActivity.this).Show(model.getResponseOutputModel().getMsg());
                } else if (model.getResponseCode() == 496 || model.getResponseCode() == 499) {
                    Utils.createAPILog("/pcuser/VerifyEmail", model.getResponseMessage());
                    new CommonDialog(UserProfileFragmentActivity.this).Show(model.getResponseMessage());
                    Prefs.with(UserProfileFragmentActivity.this).save("verifiedUser", "0");
                    Prefs.with(UserProfileFragmentActivity.this).save("deviceToken", "");
                    Prefs.with(UserProfileFragmentActivity.this).save("cokkiesInfo", "");
                    Log.d("TAG", "Cleared");
                    Intent intent = new Intent(UserProfileFragmentActivity.this, SplashLoginScreenActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                } else {

                    Utils.createAPILog("/pcuser/VerifyEmail", model.getResponseMessage());
                    new CommonDialog(UserProfileFragmentActivity.this).Show(model.getResponseMessage());
                }
                Log.d(TAG, "success : " + new Gson().toJson(model));
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcuser/VerifyEmail", t.getMessage());
                Log.d(TAG, "failure : " + t.toString());
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * Marks the activity as started and closes a progress dialog whose save reply arrived while
     * the activity was stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        if (dismissProgressOnStart) {
            dismissProgressOnStart = false;
            progressDialog.dismiss();
        }
        MoEInAppHelper.getInstance().showInApp(this);
    }

    /**
     * Cleared so that save replies arriving while the activity is stopped defer the dialog
     * dismissal to onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
