/*
 * Renders the More screen: collapsible About Us, Contact Us and Feedback sections, rows that open
 * WebViewActivity for terms, privacy and FAQ, and tap-to-call and tap-to-email contact rows.
 * onCreate binds views and listeners through initialization. Each onResume then shows any
 * MoreDataModel cached in Prefs under "moreScreenData" through setUIData and, when online,
 * refetches it with getMorePageDetailsServerCall, which saves a 200 response back to that key and
 * redraws. The moreData field holds that model and is later read by dialToContact and
 * shareFeedbackWithGmail. Feedback text is posted by sendFeedbackServerCall, and section taps are
 * reported to MoEngage as More_SideBar events carrying seven boolean attributes.
 */
package com.fenrofen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.obejctClasses.morePageData.MoreDataModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragmentActivity extends BaseActivity{

    private static final String activityTag = "MoreFragmentActivity";

    /**
     * Passed as a whole to requestPermissions when the phone row is tapped on API 23 and above.
     */
    private static final String[] callPermissions = {Manifest.permission.CALL_PHONE};

    RelativeLayout aboutUsLayout, contactUsLayout, feedbackLayout, termsLayout, privacyPolicyLayout, faqLayout,
    menuLayout;

    TextView moreTitle, aboutUsTitle, contactUsTitle, feedbackTitle, termsTitle, privacyPolicyTitle, faqTitle,
    aboutUsText, contactUsText, emailText, phoneText;

    LinearLayout aboutUsContent, contactUsContent, feedbackContent, mainLayout;

    EditText feedbackInput;

    Button submitButton;

    /**
     * Null until setUIData or onResume reads it from Prefs; dialToContact and
     * shareFeedbackWithGmail dereference it, so they rely on cached or fetched data being present.
     */
    MoreDataModel moreData;

    Tracker t;

    /**
     * Set from the "OpenFeedback" intent extra; when true, initialization expands the feedback
     * section on open.
     */
    boolean openFeedback;

    ProgressBar progressBar;

    /**
     * Assigned in onCreate before any click can arrive, and used for every More_SideBar event,
     * including the one sent from the feedback callback.
     */
    MoEHelper moEHelper2 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        moEHelper2 =MoEHelper.getInstance(this);

        Utils.createEvent(getApplicationContext(), "screen_view_more_activity", null);

        // This must run before initialization(), because initialization reads openFeedback to
        // decide whether to expand the feedback section.
        if(getIntent().hasExtra("OpenFeedback")){
            openFeedback = getIntent().getBooleanExtra("OpenFeedback", false);
        }

        // Utils.classFlag is static shared state. Each screen assigns its own value (6 here, 4 in
        // NotificationsActivity) and then passes it to updateUI.
        Utils.classFlag = 6;
        updateUI(Utils.classFlag);

        initialization();
        setFont();

        // The rate-us dialog is scheduled only when "sessionForRateUs" is false and "showRateUs"
        // is true. Both default to false, so with no stored prefs the dialog never appears.
        if((!Prefs.with(MoreFragmentActivity.this).getBoolean("sessionForRateUs", false))
                && (Prefs.with(MoreFragmentActivity.this).getBoolean("showRateUs", false))){

            showDialogBoxAfterInterval();

        }

    }

    public void initialization(){

        // The analytics tracker is kept in a field so that onResume can send a screen view each
        // time the screen returns.
        t = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();

        aboutUsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutAboutUsMore);
        contactUsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutContactUsMore);
        feedbackLayout = (RelativeLayout)findViewById(R.id.relativeLayoutFeedbackMore);
        termsLayout = (RelativeLayout)findViewById(R.id.relativeLayoutTermsNConditionMore);
        privacyPolicyLayout = (RelativeLayout)findViewById(R.id.relativeLayoutPrivacyPolicyMore);
        faqLayout = (RelativeLayout)findViewById(R.id.relativeLayoutFaqMore);
        menuLayout = (RelativeLayout)findViewById(R.id.relativeLayoutMenuMore);

        aboutUsContent = (LinearLayout)findViewById(R.id.linearLayoutAboutUsContent);
        contactUsContent = (LinearLayout)findViewById(R.id.linearLayoutContactUsContent);
        feedbackContent = (LinearLayout)findViewById(R.id.linearLayoutFeedbackContent);

        moreTitle = (TextView)findViewById(R.id.textViewMore);
        mainLayout = (LinearLayout)findViewById(R.id.linearLayoutMainMore);
        aboutUsTitle = (TextView)findViewById(R.id.textViewAboutUs);
        contactUsTitle = (TextView)findViewById(R.id.textViewContactUs);
        feedbackTitle = (TextView)findViewById(R.id.textViewFeedbackUs);
        termsTitle = (TextView)findViewById(R.id.textViewTermsNConditionUs);
        privacyPolicyTitle = (TextView)findViewById(R.id.textViewPrivacyPolicyUs);
        faqTitle = (TextView)findViewById(R.id.textViewFaq);

        progressBar = (ProgressBar)findViewById(R.id.progressBarMore);

        aboutUsText = (TextView)findViewById(R.id.textViewAboutUsContent);
        contactUsText = (TextView)findViewById(R.id.textViewAContactUsContent);
        emailText = (TextView)findViewById(R.id.textViewEmailContent);
        phoneText = (TextView)findViewById(R.id.textViewANumberContent);

        feedbackInput = (EditText)findViewById(R.id.editTextFeedbackMore);

        submitButton = (Button)findViewById(R.id.buttonSubmitMore);

        // The activity is the single click listener for every row, the button and both contact
        // texts; onClick dispatches on the view id.
        aboutUsLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        emailText.setOnClickListener(this);
        phoneText.setOnClickListener(this);

        // Gson returns null when the "notificationData" extra is absent, so the read-status call
        // below runs only when the screen was opened from a notification carrying that JSON.
        FCMAlertData fcmAlertData = new Gson().fromJson(
                getIntent().getStringExtra("notificationData"), FCMAlertData.class);

        if (fcmAlertData!= null){

            new CommonApiCalls(getApplicationContext()).notificationIsReadServerCall("1",
                    fcmAlertData.getUniqueId(), false);

        }

        // The toggle happens after all views are bound, so feedbackContent exists. Each section
        // starts in its layout-defined state, and this flips the feedback section's state once.
        if(openFeedback){
            toggleLayout(feedbackContent);
        }

    }

    public void setFont(){
        moreTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        aboutUsTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        contactUsTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        feedbackTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        termsTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        privacyPolicyTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        faqTitle.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        aboutUsText.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        contactUsText.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        emailText.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        phoneText.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        feedbackInput.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
        submitButton.setTypeface(FontHelperClass.dinProRegular(MoreFragmentActivity.this));
    }

    /**
     * Any state other than VISIBLE (GONE or INVISIBLE) becomes VISIBLE, so two calls always return
     * a visible section to VISIBLE.
     */
    public void toggleLayout(LinearLayout linearLayout){
        if(linearLayout.getVisibility()==View.VISIBLE){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
        }

    }

    public void shareFeedbackWithGmail() {

        try {

            Log.d("abc gmail", "top");
            Intent sendIntent = new Intent(
                    Intent.ACTION_SEND);
            // setAction replaces the ACTION_SEND passed to the constructor, so the intent that
            // starts is ACTION_VIEW on a mailto: URI built from the cached contact email.
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("mailto:" + moreData.getMoreDataOutputModel().getContactUsModel().getEMail()));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frizza-Feedback");
            // The current feedback text is carried as the body. Any failure, including no app
            // handling the intent, is caught and shown as a dialog instead of crashing.
            sendIntent.putExtra(Intent.EXTRA_TEXT, feedbackInput.getText().toString());
            startActivity(sendIntent);

        } catch (Exception e) {
            new CommonDialog(MoreFragmentActivity.this).Show("Unable to open an email app");
        }

    }

    public void dialToContact() {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number comes from the cached contact model, and ACTION_DIAL opens the dialer with it
        // pre-filled.
        intent.setData(Uri.parse("tel:" + moreData.getMoreDataOutputModel().getContactUsModel().getContact()));
        startActivity(intent);

    }

    @Override
    public void onClick(View v){

        super.onClick(v);

        switch(v.getId()){

            case R.id.relativeLayoutMenuMore:
                // The keyboard is hidden before toggle() so it does not stay over the menu. Errors
                // from the input manager are only printed, so the menu still opens.
                try {
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toggle();
                break;

            case R.id.relativeLayoutAboutUsMore:
                // The event is tracked only when the section is about to expand (currently GONE),
                // so collapsing a section sends nothing. The same pattern is used for Contact Us
                // and Feedback.
                if(aboutUsContent.getVisibility()==View.GONE)
                {PayloadBuilder payload = new PayloadBuilder();
                payload.putAttrBoolean("About_Us_Click", true);
                payload.putAttrBoolean("Contact_Us_Click", false);
                payload.putAttrBoolean("Feedback_Click", false);
                payload.putAttrBoolean("Feedback_Submit", false);
                payload.putAttrBoolean("Terms&Conditions_Click", false);
                payload.putAttrBoolean("Privacy_Policy_Click", false);
                payload.putAttrBoolean("FAQ_Click", false);

                moEHelper2.trackEvent("More_SideBar", payload);}
                toggleLayout(aboutUsContent);
                break;
            case R.id.relativeLayoutContactUsMore:
                if(contactUsContent.getVisibility()==View.GONE){

                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrBoolean("About_Us_Click", false);
                    payload.putAttrBoolean("Contact_Us_Click", true);
                    payload.putAttrBoolean("Feedback_Click", false);
                    payload.putAttrBoolean("Feedback_Submit", false);
                    payload.putAttrBoolean("Terms&Conditions_Click", false);
                    payload.putAttrBoolean("Privacy_Policy_Click", false);
                    payload.putAttrBoolean("FAQ_Click", false);

                    moEHelper2.trackEvent("More_SideBar", payload);

                }
                toggleLayout(contactUsContent);
                break;
            case R.id.relativeLayoutFeedbackMore:
                if(feedbackContent.getVisibility()==View.GONE){

                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrBoolean("About_Us_Click", false);
                    payload.putAttrBoolean("Contact_Us_Click", false);
                    payload.putAttrBoolean("Feedback_Click", true);
                    payload.putAttrBoolean("Feedback_Submit", false);
                    payload.putAttrBoolean("Terms&Conditions_Click", false);
                    payload.putAttrBoolean("Privacy_Policy_Click", false);
                    payload.putAttrBoolean("FAQ_Click", false);

                    moEHelper2.trackEvent("More_SideBar", payload);

                }
                toggleLayout(feedbackContent);

                break;

            case R.id.textViewANumberContent:
                // Runtime permissions exist from API 23. Below that, the call permission is
                // granted at install, and checkSelfPermission in hasPermission is only reached on
                // API 23 and above.
                if (Build.VERSION.SDK_INT > 22) {

                    if (hasCallPermission()) {
                        dialToContact();
                    } else {
                        // MY_CALL01 ties this request to the matching case in
                        // onRequestPermissionsResult.
                        requestPermissions(callPermissions, MY_CALL01);
                    }

                } else {
                    dialToContact();
                }

                break;

            case R.id.textViewEmailContent:
                shareFeedbackWithGmail();
                break;

            // Unlike the expandable sections, these three rows are tracked on every tap. Each then
            // opens WebViewActivity with a different "title" extra.
            case R.id.relativeLayoutTermsNConditionMore:
                {

                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrBoolean("About_Us_Click", false);
                    payload.putAttrBoolean("Contact_Us_Click", false);
                    payload.putAttrBoolean("Feedback_Click", false);
                    payload.putAttrBoolean("Feedback_Submit", false);
                    payload.putAttrBoolean("Terms&Conditions_Click", true);
                    payload.putAttrBoolean("Privacy_Policy_Click", false);
                    payload.putAttrBoolean("FAQ_Click", false);

                    moEHelper2.trackEvent("More_SideBar", payload);

                }
                Intent termsIntent = new Intent(MoreFragmentActivity.this, WebViewActivity.class);
                termsIntent.putExtra("title", "TERMS & CONDITIONS");
                startActivity(termsIntent);
                break;
            case R.id.relativeLayoutPrivacyPolicyMore:
                {
                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrBoolean("About_Us_Click", false);
                    payload.putAttrBoolean("Contact_Us_Click", false);
                    payload.putAttrBoolean("Feedback_Click", false);
                    payload.putAttrBoolean("Feedback_Submit", false);
                    payload.putAttrBoolean("Terms&Conditions_Click", false);
                    payload.putAttrBoolean("Privacy_Policy_Click", true);
                    payload.putAttrBoolean("FAQ_Click", false);

                    moEHelper2.trackEvent("More_SideBar", payload);
                }
                Intent policyIntent = new Intent(MoreFragmentActivity.this, WebViewActivity.class);
                policyIntent.putExtra("title", "PRIVACY POLICY");
                startActivity(policyIntent);

                break;
            case R.id.relativeLayoutFaqMore:
                {
                    PayloadBuilder payload = new PayloadBuilder();
                    payload.putAttrBoolean("About_Us_Click", false);
                    payload.putAttrBoolean("Contact_Us_Click", false);
                    payload.putAttrBoolean("Feedback_Click", false);
                    payload.putAttrBoolean("Feedback_Submit", false);
                    payload.putAttrBoolean("Terms&Conditions_Click", false);
                    payload.putAttrBoolean("Privacy_Policy_Click", false);
                    payload.putAttrBoolean("FAQ_Click", true);

                    moEHelper2.trackEvent("More_SideBar", payload);
                }
                Intent faqIntent = new Intent(MoreFragmentActivity.this, WebViewActivity.class);
                faqIntent.putExtra("title", "FAQ'S");
                startActivity(faqIntent);

                break;
            case R.id.buttonSubmitMore:
                // Emptiness is judged on the trimmed text, so "   " shows "Please Enter Feedback".
                // The untrimmed text is what gets sent.
                if(!feedbackInput.getText().toString().trim().isEmpty()){
                    if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {

                        Utils.dialogInternetConnectivity(this);
                    } else {
                        sendFeedbackServerCall(feedbackInput.getText().toString());
                    }
                } else{
                    new CommonDialog(this).Show("Please Enter Feedback");
                }

                break;
        }

    }

    public void setUIData(){

        // The model is re-read from Prefs rather than passed in, so after a 200 response this
        // picks up the copy just saved in onResponse.
        moreData = Prefs.with(getApplicationContext()).getObject("moreScreenData", MoreDataModel.class);
        if(moreData!=null){

            aboutUsText.setText(moreData.getMoreDataOutputModel().getAboutUs());
            contactUsText.setText(moreData.getMoreDataOutputModel().getContactUsModel().getText());
            // Html.fromHtml underlines the label and bolds the value. For example, a contact of
            // 12345 renders as "Contact Us : 12345" with 12345 in bold.
            phoneText.setText(Html.fromHtml("<u>Contact Us</u> : <b>"+moreData.getMoreDataOutputModel().getContactUsModel().getContact()+ "</b>"));
            emailText.setText(Html.fromHtml("<u>Email Us</u>   : <b>"
                    + moreData.getMoreDataOutputModel().getContactUsModel().getEMail()+ "</b>"));
            if (moreData.getMoreDataOutputModel().getMobileAds() != null){

                moreData.getMoreDataOutputModel().getMobileAds().getDispFlag();

            }

        }

        // The spinner is hidden and the content shown even when no cached data exists, so an empty
        // page can appear after a server response that was not saved.
        progressBar.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

    }

    public void getMorePageDetailsServerCall(){

        // The stored "cokkiesInfo" value, or "" if none is stored, builds the authenticated
        // client. The app version and Android version go as request parameters.
        Call<MoreDataModel> getMorePageData = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with
                (getApplicationContext()).getString("cokkiesInfo", "")).apiCallGetMorePageDetails(Utils.appVersion(getApplicationContext()),  Utils.getAndroidVersion());

        getMorePageData.enqueue(new Callback<MoreDataModel>() {
            @Override
            public void onResponse(Call<MoreDataModel> call, Response<MoreDataModel> result) {
                MoreDataModel moreDataModel = result.body();
                // A null body, such as a non-2xx HTTP response, is only logged. If nothing was
                // cached, the progress bar set in onResume stays visible.
                if (moreDataModel == null) {
                    Utils.createAPILog("/pcmisc/MoreInfo", result.message());
                    return;
                }

                if (moreDataModel.getResponseCode() == 200){
                    Prefs.with(getApplicationContext()).save("moreScreenData", moreDataModel);
                    Log.e("MorePageResponse", "===" + new Gson().toJson(moreDataModel));
                    setUIData();
                } else if (moreDataModel.getResponseCode() == 499 || moreDataModel.getResponseCode() == 496) {

                    Utils.createAPILog("/pcmisc/MoreInfo", moreDataModel.getResponseMessage());

                    Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                    Prefs.with(getApplicationContext()).save("cokkiesInfo", "");

                    Intent intent = new Intent(MoreFragmentActivity.this, SplashLoginScreenActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();

                } else if(moreDataModel.getResponseCode()==219){
                    new DialogPopup(0).alertPopup(MoreFragmentActivity.this,moreDataModel.getResponseMessage());
                }

                else if(moreDataModel.getResponseCode()==500){
                    Utils.createAPILog("/pcmisc/MoreInfo", moreDataModel.getResponseMessage());
                }

            }

            @Override
            public void onFailure(Call<MoreDataModel> call, Throwable t) {

                Utils.createAPILog("/pcmisc/MoreInfo", t.getMessage());

            }
        });
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. A successful HTTP response takes the
     * success path: it logs Feedback_Submit, clears the input and collapses the section through
     * toggleLayout.
     */
    public void sendFeedbackServerCall(String feedback){

        // The loading dialog is dismissed first in both callbacks, so it closes whether the
        // request fails, returns an error, or succeeds.
        LoadingBox.showLoadingDialog(MoreFragmentActivity.this, "Sending Feedback...");

        Call<Object> sendFeedbackData = RestClient.getApiServiceWithUserIdPassword(Prefs.with
                (getApplicationContext()).getString("cokkiesInfo", "")).apiCallSendFeedbackDetails(Utils.appVersion(getApplicationContext()), feedback, "feedback");
        sendFeedbackData.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> result) {

                LoadingBox.dismissLoadingDialog();
                // On a non-2xx response the input is left as typed so the user can resubmit.
                if (!result.isSuccessful()) {
                    Utils.createAPILog("/pcuser/AppFeedback", result.message());
                    return;
                }
                PayloadBuilder payload = new PayloadBuilder();
                payload.putAttrBoolean("About_Us_Click", false);
                payload.putAttrBoolean("Contact_Us_Click", false);
                payload.putAttrBoolean("Feedback_Click", false);
                payload.putAttrBoolean("Feedback_Submit", true);
                payload.putAttrBoolean("Terms&Conditions_Click", false);
                payload.putAttrBoolean("Privacy_Policy_Click", false);
                payload.putAttrBoolean("FAQ_Click", false);

                moEHelper2.trackEvent("More_SideBar", payload);
                feedbackInput.setText("");
                toggleLayout(feedbackContent);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Utils.createAPILog("/pcuser/AppFeedback", t.getMessage());
                LoadingBox.dismissLoadingDialog();
            }
        });

    }

    /**
     * Request code shared by requestPermissions in onClick and the switch in
     * onRequestPermissionsResult.
     */
    private static final int MY_CALL01 = 1343;

    private boolean hasCallPermission() {
        return hasPermission(Manifest.permission.CALL_PHONE);
    }

    private boolean hasPermission(String permission) {
        return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Only the call-permission request code is handled; it leads straight to dialToContact.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case MY_CALL01:
                dialToContact();
                break;

        }
    }

    /**
     * Back always goes to HomeScreenActivity and finishes this screen, rather than returning to
     * whatever was below it in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MoreFragmentActivity.this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In-app messages are requested every time the screen becomes visible, not only on first
        // creation.
        MoEInAppHelper.getInstance().showInApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A "More" screen view is sent on every resume, including returns from the dialer, email
        // or web screens.
        t.setScreenName("More");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // The spinner is shown first. setUIData hides it immediately when cached data exists;
        // otherwise it stays until a fetched response is saved.
        progressBar.setVisibility(View.VISIBLE);
        moreData = Prefs.with(getApplicationContext()).getObject("moreScreenData", MoreDataModel.class);
        if (moreData != null){
            setUIData();
        }

        // When offline, only the connectivity dialog appears and the cached data, if any, remains
        // on screen.
        if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {

            Utils.dialogInternetConnectivity(this);

        } else {
            getMorePageDetailsServerCall();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
