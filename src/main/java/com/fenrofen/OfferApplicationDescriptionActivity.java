/*
 * Displays the detail screen for one offer and drives the click that installs, registers for or
 * opens the offered app. In onResume the activity reads the intent, records notification tracking,
 * and loads offer details: it builds them locally for one distributor value or fetches them with
 * Retrofit. bindOfferDetails then fills the views and sets the button's label and enabled state. A
 * click goes through offerInstallAndPending, which branches on offer status, offer type, API level
 * and usage access. It then requests an install link, opens the app or its store page, and may
 * schedule usage alarms. onResume and onPause register and unregister a connectivity receiver as a
 * pair, and onBackPressed uses a stored counter to decide whether to show the ad container first.
 */
package com.fenrofen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.adapter.OfferTypeOnDescriptionAdapter;
import com.fenrofen.dialogs.CheckInternetConnectivity;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.obejctClasses.DealsListModel;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailDatumModel;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailResponseModel;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailsClassModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.AdmobAdsUtilsHelperClass;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.OnSwipeTouchListener;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.appsReceiver.AlarmReceiver;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferApplicationDescriptionActivity extends Activity implements View.OnClickListener {

    /**
     * Tag string kept for logging; the log calls below pass literal tags instead.
     */
    private final static String logTag = OfferApplicationDescriptionActivity.class.getSimpleName();
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTER = "interstitial";
    /**
     * Mirrors the "adCountTaboola" preference. onBackPressed reloads it on every back press and
     * saves it back after incrementing, so the count persists across launches.
     */
    public static int adCountTaboola = 1;
    private static final String[] requiredPermissions = new String[]{
            "android.permission.PACKAGE_USAGE_STATS",
    };
    /**
     * Offer key read from the "ep" intent extra in onResume; it is sent to the detail request and
     * saved as "epStr" by proceedWithInstall.
     */
    private String epValue;
    /**
     * Set from Build.VERSION.SDK_INT at the end of onResume and read by onClick and
     * offerInstallAndPending, so those version checks rely on onResume having run first.
     */
    private int sdkVersion;
    ImageView dot1Image, dot2Image, dot3Image, dot4Image;
    ImageView exclusiveImage;
    Button overlayInstallButton;
    OfferTypeOnDescriptionAdapter offerTypeAdapter;
    Tracker analyticsTracker;
    FrameLayout adContainer;
    DealsListModel dealModel;
    ListView offerTypesList;
    RelativeLayout backButtonLayout, hiddenViewLayout;
    LinearLayout appRatingLayout, appSizeLayout;
    LinearLayout mainViewLayout;
    TextView appNameHeading, appNameTitle, appTypeText, appAmountText, appDescriptionText;
    TextView ratingContentText, ratingValueText, appSizeContentText, appSizeValueText;
    TextView buttonArrowText, retainArrowText, installArrowText;
    ImageView appIconImage;
    Button installButton;
    RelativeLayout descOverlayLayout;
    LinearLayout descOverlayContent;
    LinearLayout descOverlayInstallLayout;
    RelativeLayout installOverlayLayout, buttonOverlayLayout, retainOverlayLayout;
    /**
     * Holds the loaded offer; every click and tracking method dereferences it, so it must be set
     * by getOfferDetailsServerCall before the install button is enabled.
     */
    public OfferDetailsClassModel offerDetailsClassModelObject;
    /**
     * Request code for the usage access settings screen; onActivityResult matches it to resume the
     * install flow.
     */
    public final int REQUEST_FOR_USAGE = 1111;
    /**
     * True until bindOfferDetails finds no mobile ad data or fails to show the ad, or
     * onBackPressed has shown the ad container once; while true, back presses may show the ad
     * before leaving.
     */
    boolean interstitialPending = true;
    /**
     * Counts left swipes on the intro overlay; the value after incrementing picks which page is
     * shown.
     */
    private int swipePosition = 0;
    MoEHelper moEngageHelper = null;
    /**
     * Static, so it is shared by all instances; the connectivity receiver sets it and the dialog's
     * back key handler reads it.
     */
    static Boolean internetOnline = false;
    CheckInternetConnectivity internetDialog;
    BroadcastReceiver connectivityReceiver;
    /**
     * From the "isAdNetwork" extra; sent as 1 or 0 in the detail request and passed to every
     * install link call.
     */
    boolean adNetworkFlag;
    /**
     * From the "offer_status_description" extra; chooses which Adjust event token and which
     * MoEngage event name are sent for a call to action click.
     */
    Boolean offerStatusFlag;
    /**
     * Prefixed to the offer key with a colon before hashing in offerInstallAndPending; the hex
     * digest goes with the browse tracking call.
     */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the offer and flags from the intent, then binds views; setupViews must run before
        // setFont, because setFont styles the view fields that setupViews assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_application_description);
        internetDialog = new CheckInternetConnectivity(this);
        moEngageHelper = MoEHelper.getInstance(this);
        // Serialized deal passed by the caller; getOfferDetailsServerCall uses it only to pick the
        // locally built model path, and it may be null.
        dealModel = (DealsListModel) getIntent().getSerializableExtra("offerDetail");
        adNetworkFlag = getIntent().getBooleanExtra("isAdNetwork", false);
        offerStatusFlag = getIntent().getBooleanExtra("offer_status_description", false);
        setupViews();
        setFont();
    }

    /**
     * Looks up the analytics tracker and every view, wires the click listeners and sets up the
     * first-launch swipe overlay.
     */
    private void setupViews() {

        AnalyticalApplicationClass application = (AnalyticalApplicationClass) getApplication();
        analyticsTracker = application.getDefaultTracker();

        offerTypesList = (ListView) findViewById(R.id.listViewOfferTypesOfferDetails);

        backButtonLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackBtnOfferDetails);
        hiddenViewLayout = (RelativeLayout) findViewById(R.id.relativeLayoutHiddenView);
        mainViewLayout = (LinearLayout) findViewById(R.id.linearLayoutMainView);
        appRatingLayout = (LinearLayout) findViewById(R.id.linearLayoutAppRatingOfferDetails);
        appSizeLayout = (LinearLayout) findViewById(R.id.linearLayoutAppSizeOfferDetails);
        appNameHeading = (TextView) findViewById(R.id.textViewAppNameHeadingOfferDetails);
        appNameTitle = (TextView) findViewById(R.id.textViewAppNameTitleOfferDetails);
        appTypeText = (TextView) findViewById(R.id.textViewAppTypeOfferDetails);
        appAmountText = (TextView) findViewById(R.id.textViewAppAmountOfferDetails);
        appDescriptionText = (TextView) findViewById(R.id.textViewAppDescriptionOfferDetails);
        ratingContentText = (TextView) findViewById(R.id.textViewRatingContentOfferDetails);
        ratingValueText = (TextView) findViewById(R.id.textViewRatingValueOfferDetails);
        appSizeContentText = (TextView) findViewById(R.id.textViewAppSizeContentOfferDetails);
        appSizeValueText = (TextView) findViewById(R.id.textViewAppSizeValueOfferDetails);
        buttonArrowText = (TextView) findViewById(R.id.textViewBelowOfferButtonArrow);
        retainArrowText = (TextView) findViewById(R.id.textViewBelowOfferRetainArrow);
        installArrowText = (TextView) findViewById(R.id.textViewBelowOfferInstallArrow);
        appIconImage = (ImageView) findViewById(R.id.imageViewAppIconOfferDetails);
        installButton = (Button) findViewById(R.id.buttonInstallOfferDetails);
        descOverlayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutOverLayDesc);
        descOverlayContent = (LinearLayout) findViewById(R.id.linearLayoutDescOverLay);
        descOverlayInstallLayout = (LinearLayout) findViewById(R.id.linearLayoutDescOverLayInstall);
        overlayInstallButton = (Button) findViewById(R.id.buttonInstallOverLay);
        installOverlayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutMainInstallOverLay);
        buttonOverlayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutButtonOverLay);
        retainOverlayLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRetainOfferOverLay);
        dot1Image = (ImageView) findViewById(R.id.imageViewDot1Desc);
        dot2Image = (ImageView) findViewById(R.id.imageViewDot2Desc);
        dot3Image = (ImageView) findViewById(R.id.imageViewDot3Desc);
        dot4Image = (ImageView) findViewById(R.id.imageViewDot4Desc);
        adContainer = (FrameLayout) findViewById(R.id.flAdContainer);
        exclusiveImage = (ImageView) findViewById(R.id.ivExclusiveDesc);


        // The button stays disabled until bindOfferDetails decides from the offer status whether
        // it may be pressed.
        installButton.setClickable(false);
        installButton.setEnabled(false);

        backButtonLayout.setOnClickListener(this);
        installButton.setOnClickListener(this);

        // The flag is read and then cleared at once, so the intro overlay shows only on the first
        // ever visit; later visits hide it right away.
        boolean isFirstTimeOffer = Prefs.with(this).getBoolean("isFirstTimeOffer", true);
        Prefs.with(this).save("isFirstTimeOffer", false);
        if (!isFirstTimeOffer) {
            descOverlayLayout.setVisibility(View.GONE);
        }

        // Swiping left steps through the intro overlay pages
        descOverlayLayout.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeRight() {

            }

            // The value is incremented before the switch, so the first swipe shows case 1. Swipes
            // 1 to 3 show the next page and dot, and swipe 4 fades the overlay out. Later swipes
            // match no case and do nothing.
            @Override
            public void onSwipeLeft() {
                swipePosition++;
                switch (swipePosition) {
                    case 0:
                        Log.d("OfferApplicationDesc", "position 0 " + swipePosition);
                        showOverlay(installOverlayLayout);
                        highlightDot(dot1Image);
                        break;

                    case 1:
                        Log.d("OfferApplicationDesc", "position 1 " + swipePosition);
                        showOverlay(buttonOverlayLayout);
                        highlightDot(dot2Image);
                        break;

                    case 2:
                        Log.d("OfferApplicationDesc", "position 2 " + swipePosition);
                        showOverlay(retainOverlayLayout);
                        highlightDot(dot3Image);
                        break;

                    case 3:
                        Log.d("OfferApplicationDesc", "position 3 " + swipePosition);
                        showOverlay(buttonOverlayLayout);
                        // The fourth page reuses the button overlay page with different text, so
                        // it needs no layout of its own.
                        overlayInstallButton.setText("BROWSE APP");
                        buttonArrowText.setText("Browse app for earning daily credits.");
                        highlightDot(dot4Image);
                        break;

                    case 4:
                        Log.d("OfferApplicationDesc", "position 4 " + swipePosition);
                        Animation anim = AnimationUtils.loadAnimation(OfferApplicationDescriptionActivity.this, R.anim.fade_out);
                        descOverlayLayout.startAnimation(anim);
                        descOverlayLayout.setVisibility(View.GONE);
                        // Saves the flag again at the end of the intro, although setupViews has
                        // already stored false.
                        Prefs.with(OfferApplicationDescriptionActivity.this).save("isFirstTimeOffer", false);
                        break;

                }
            }

        });
    }

    /**
     * Resets all four page dots to the unfilled drawable, then marks only the given dot as filled,
     * so exactly one dot is filled.
     */
    private void highlightDot(ImageView imageView) {
        dot1Image.setBackgroundResource(R.drawable.unfilled);
        dot2Image.setBackgroundResource(R.drawable.unfilled);
        dot3Image.setBackgroundResource(R.drawable.unfilled);
        dot4Image.setBackgroundResource(R.drawable.unfilled);
        imageView.setBackgroundResource(R.drawable.filled);
    }

    /**
     * Fades out whichever of the three overlay pages is visible, then fades in the requested page.
     * The hidden pages are set INVISIBLE, not GONE, so the overlay keeps its layout size.
     */
    private void showOverlay(RelativeLayout layout) {
        Animation anim = AnimationUtils.loadAnimation(OfferApplicationDescriptionActivity.this, R.anim.fade_out);
        if (retainOverlayLayout.getVisibility() == View.VISIBLE) {
            retainOverlayLayout.startAnimation(anim);
            retainOverlayLayout.setVisibility(View.INVISIBLE);
        }
        if (buttonOverlayLayout.getVisibility() == View.VISIBLE) {
            buttonOverlayLayout.startAnimation(anim);
            buttonOverlayLayout.setVisibility(View.INVISIBLE);
        }
        if (installOverlayLayout.getVisibility() == View.VISIBLE) {
            installOverlayLayout.startAnimation(anim);
            installOverlayLayout.setVisibility(View.INVISIBLE);
        }

        Animation anim1 = AnimationUtils.loadAnimation(OfferApplicationDescriptionActivity.this, R.anim.fade_in_splash);
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(anim1);
    }

    /**
     * Applies the app's typefaces; it reads view fields, so call it only after setupViews.
     */
    public void setFont() {
        appNameHeading.setTypeface(FontHelperClass.dinProRegular(this));
        appNameTitle.setTypeface(FontHelperClass.dinProMedium(this));
        appTypeText.setTypeface(FontHelperClass.dinProRegular(this));
        appAmountText.setTypeface(FontHelperClass.dinProLight(this));
        appDescriptionText.setTypeface(FontHelperClass.dinProLight(this));
        ratingContentText.setTypeface(FontHelperClass.dinProRegular(this));
        ratingValueText.setTypeface(FontHelperClass.dinProRegular(this));
        appSizeContentText.setTypeface(FontHelperClass.dinProRegular(this));
        appSizeValueText.setTypeface(FontHelperClass.dinProRegular(this));
        buttonArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        retainArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        installArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        installButton.setTypeface(FontHelperClass.dinProRegular(this));
    }

    /**
     * Copies the loaded offer into the views and sets the button state. The offer data is read on
     * every line, so this must run only after offerDetailsClassModelObject has been assigned.
     */
    void bindOfferDetails() {
        appNameHeading.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName());
        appNameTitle.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName());
        appTypeText.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getCategory());
        // Puts an HTML character entity for the currency sign before the total value;
        // Html.fromHtml turns it into the glyph.
        appAmountText.setText(Html.fromHtml("&#x20b9; " + offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue()));
        appDescriptionText.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferDescription());

        ratingValueText.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getAppRating());
        appSizeValueText.setText("" + offerDetailsClassModelObject.getOfferDetailResponseModel().getAppSize());
        Picasso.with(getApplicationContext()).load(offerDetailsClassModelObject.getOfferDetailResponseModel().getItemImage()).fit().into(appIconImage);

        // Only "CPAT" offers show the extra image; other types hide it, so a reused layout never
        // keeps a stale image.
        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType().equalsIgnoreCase("CPAT")) {
            exclusiveImage.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(offerDetailsClassModelObject.getOfferDetailResponseModel().getExlusiveImage()).into(exclusiveImage);
        } else {
            exclusiveImage.setVisibility(View.GONE);
        }

        // Status 0 means not yet started: the label depends on the type and the button is always
        // enabled. A type other than the five listed keeps its current label but is still enabled.
        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferStatus() == 0) {
            if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPL")) {
                installButton.setText("CLICK HERE FOR REGISTRATION");
            } else if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPI") ||
                    offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                            .equalsIgnoreCase("CPE")) {
                installButton.setText("CLICK HERE FOR INSTALLATION");
            } else if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPR") ||
                    offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                            .equalsIgnoreCase("APK")) {
                installButton.setText("CLICK TO INSTALL AND REGISTER");
            } else if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPAT")) {
                installButton.setText("INSTALL AND PURCHASE");
            }
            installButton.setClickable(true);
            installButton.setEnabled(true);


        } else {
            // For a started offer, "CPL" is the only type that disables the button, labelled
            // "REGISTERED". "CPAT" asks for a purchase, and every other type gets a "BROWSE"
            // button.
            if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPL")) {
                installButton.setText("REGISTERED");
                installButton.setClickable(false);
                installButton.setEnabled(false);
            } else if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                    .equalsIgnoreCase("CPAT")) {
                installButton.setText("MAKE PURCHASE NOW");
                installButton.setClickable(true);
                installButton.setEnabled(true);
            } else {
                installButton.setText("BROWSE");
                installButton.setClickable(true);
                installButton.setEnabled(true);
            }

        }

        // An empty size or rating string hides its row; the locally built model sets both to "",
        // so those rows never show for it.
        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getAppSize().equals("")) {
            appSizeLayout.setVisibility(View.GONE);
        } else {
            appSizeLayout.setVisibility(View.VISIBLE);
        }
        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getAppRating().equals("")) {
            appRatingLayout.setVisibility(View.GONE);
        } else {
            appRatingLayout.setVisibility(View.VISIBLE);
        }

        // Each element of the response's data list becomes one row in the task list.
        offerTypeAdapter = new OfferTypeOnDescriptionAdapter(this, offerDetailsClassModelObject.getOfferDetailResponseModel().getData());
        offerTypesList.setAdapter(offerTypeAdapter);

        // Shows the ad only when display flag is 1, using the first ad unit id. A thrown exception
        // (for example an empty id list) or missing ad data clears interstitialPending, so back
        // presses skip the ad container.
        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getMobileAds() != null) {
            if (offerDetailsClassModelObject.getOfferDetailResponseModel().getMobileAds().getDispFlag() == 1) {
                Log.d("offerDesc", "mobileads : " + new Gson().toJson(offerDetailsClassModelObject.getOfferDetailResponseModel().getMobileAds()));
                try {
                    AdmobAdsUtilsHelperClass admobAdsUtilsHelperClass = new AdmobAdsUtilsHelperClass();
                    admobAdsUtilsHelperClass.showAd(offerDetailsClassModelObject.getOfferDetailResponseModel().getMobileAds()
                            .getAppId(), offerDetailsClassModelObject.getOfferDetailResponseModel().getMobileAds().getAdUnitIds()
                            .get(0).getAdUnitId(), this, (FrameLayout) findViewById(R.id.adView));
                } catch (Exception e) {
                    interstitialPending = false;
                    Log.d("Offers page Excep", "ex : " + e.getMessage());
                }
            }

        } else {
            interstitialPending = false;
        }
    }


    /**
     * Back finishes the activity; install logs an event, disables the button against repeat taps,
     * and starts the flow with true on API 21 and above.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutBackBtnOfferDetails:
                finish();
                break;
            case R.id.buttonInstallOfferDetails:

                Bundle params = new Bundle();
                params.putString("offerType", offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType());
                Utils.createEvent(getApplicationContext(), "offer_desc_install_click", params);

                // The button stays disabled until the notification dialog is dismissed or onResume
                // reloads and rebinds the offer.
                installButton.setClickable(false);
                installButton.setEnabled(false);

                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.e("canGetUsage()", "canGetUsage()" + Utils.canGetUsage(OfferApplicationDescriptionActivity.this));
                    Log.d("retention", "APIlevel higher than 20");
                    offerInstallAndPending(true);

                } else {
                    Log.d("retention", "APIlevel lower than 21");
                    offerInstallAndPending(false);
                }


                break;
        }
    }

    /**
     * Called on return from usage access settings. With RESULT_OK, the install flow restarts with
     * the current API check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_USAGE && resultCode == RESULT_OK) {
            offerInstallAndPending(Utils.isApiHigherThan20());
            // Queries the alarm broadcast with FLAG_NO_CREATE, which returns an existing
            // PendingIntent or null without creating one; the result is not used.
            Intent i = new Intent(getApplicationContext(), AlarmReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_NO_CREATE);
            Log.d("", "");
        }
    }

    /**
     * Sends one of two Adjust events with the offer type as a callback parameter; offerStatusFlag
     * picks the token, false giving the first.
     */
    public void triggerAdjustEvent() {
        if (!offerStatusFlag) {
            AdjustEvent adjustEvent = new AdjustEvent("kexeg6");
            adjustEvent.addCallbackParameter("offerType", offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType());
            Adjust.trackEvent(adjustEvent);
        } else {
            AdjustEvent adjustEvent = new AdjustEvent("24gikk");
            adjustEvent.addCallbackParameter("offerType", offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType());
            Adjust.trackEvent(adjustEvent);
        }
    }


    /**
     * Sends a MoEngage event with name, value and type. The total value must parse as a float,
     * e.g. "25" gives 25.0; offerStatusFlag picks the event name.
     */
    public void triggerMoengageEvent() {
        PayloadBuilder builder1 = new PayloadBuilder();
        builder1.putAttrString("Offer_Name", offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName())
                .putAttrFloat("Offer_Value", Float.parseFloat(offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue()))
                .putAttrString("Offer_Type", offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType());


        if (!offerStatusFlag) {
            moEngageHelper.trackEvent("OfferWall_Description_CTA_Click", builder1);
        } else {
            moEngageHelper.trackEvent("OfferStatus_Description_CTA_Click", builder1);
        }
    }

    /**
     * Main click flow. With status 0, the offer gets an install link (CPL and APK at once, other
     * types after a notification check). Otherwise an installed app is opened with tracking and
     * usage alarms; APK gets an install link, other types the Play Store page. "CPL" with a
     * nonzero status does nothing.
     */
    public void offerInstallAndPending(boolean isApiHigherThan21) {

        Log.d("retention", "insideOfferInstallAndP'ending");

        if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferStatus() == 0) {

            // The label joins the saved device id and the offer name, so each install click can be
            // traced per device.
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Offer Description")
                    .setAction("Install Clicked")
                    .setLabel(Prefs.with(OfferApplicationDescriptionActivity.this).getString("deviceId", "")
                            + " Offer Name : " + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName())
                    .build());

            // Offline shows the connectivity dialog and stops; the button stays disabled until
            // onResume rebinds the offer.
            if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                Utils.dialogInternetConnectivity(OfferApplicationDescriptionActivity.this);
            } else {
                // "CPL" and "APK" skip the notification check and request the install link right
                // away, passing false as the third argument; proceedWithInstall passes true.
                if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType().equalsIgnoreCase("CPL") ||
                        offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType().equalsIgnoreCase("APK")) {
                    LoadingBox.showLoadingDialog(OfferApplicationDescriptionActivity.this, "Loading...");

                    triggerAdjustEvent();
                    triggerMoengageEvent();
                    CommonApiCalls commonApiCalls = new CommonApiCalls(OfferApplicationDescriptionActivity.this);
                    commonApiCalls.getInstallLinkServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName(),
                            offerDetailsClassModelObject.getOfferDetailResponseModel().getEp().toString(),
                            false, adNetworkFlag, offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType(),
                            Float.valueOf(offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue()));

                } else {
                    // The notification check runs only on API 18 and above; older devices go
                    // straight to proceedWithInstall.
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        Log.d("MainActivity", "Check : " + Utils.checkNotificationEnabled(this));
                        if (Utils.checkNotificationEnabled(this)) {
                            proceedWithInstall();
                        } else {
                            showNotificationPrompt();
                        }
                    } else {
                        proceedWithInstall();
                    }
                }
            }
        } else {
            // For a started offer, "CPL" is excluded because bindOfferDetails disabled its button;
            // the rest branch on whether the offered package is present.
            if (!offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType().equalsIgnoreCase("CPL")) {
                if (Utils.isValidPackage(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName())) {


                    // Hashes the secret and the offer key joined by a colon. If hashing throws,
                    // sha stays null and is still passed to the tracking call.
                    String sha = null;
                    try {
                        sha = SHA1(SECRET_KEY+":"+ offerDetailsClassModelObject.getOfferDetailResponseModel().getEp());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    CommonApiCalls commonApiCalls = new CommonApiCalls(getApplicationContext());
                    // The retention and non-retention branches do the same steps; they differ only
                    // in the isRetactive flag handed to scheduleUsageAlarm, which controls the
                    // five second usage report.
                    if (offerDetailsClassModelObject.getOfferDetailResponseModel().getRetentionActive() == 1) {
                        if (isApiHigherThan21) {
                            // On API 21 and above usage stats need the user's grant. Without it
                            // the settings screen opens for a result, and onActivityResult calls
                            // this method again once the user returns with RESULT_OK.
                            if (Utils.canGetUsage(OfferApplicationDescriptionActivity.this)) {
                                triggerAdjustEvent();
                                triggerMoengageEvent();
                                // Order matters: events and the tracking call go out first, then
                                // scheduleUsageAlarm saves a baseline of usage time before openApp
                                // launches the package, so later reads measure usage from this
                                // point.
                                commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                        "offer_details");
                                scheduleUsageAlarm(isApiHigherThan21, true);
                                Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                            } else {
                                // Opening the usage access screen by result code lets
                                // onActivityResult resume the flow instead of the user tapping
                                // again.
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                try {
                                    startActivityForResult(intent, REQUEST_FOR_USAGE);
                                } catch (ActivityNotFoundException ane) {
                                    // No usage access screen on this device: open the app without it
                                    triggerAdjustEvent();
                                    triggerMoengageEvent();
                                    commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                            "offer_details");
                                    scheduleUsageAlarm(isApiHigherThan21, true);
                                    Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                                }
                            }
                        } else {
                            triggerAdjustEvent();
                            triggerMoengageEvent();
                            commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                    "offer_details");
                            scheduleUsageAlarm(isApiHigherThan21, true);
                            Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                        }
                    } else {
                        Log.d("OfferApplication", "non retention");
                        if (isApiHigherThan21) {
                            if (Utils.canGetUsage(OfferApplicationDescriptionActivity.this)) {
                                triggerAdjustEvent();
                                triggerMoengageEvent();
                                Log.d("OfferApplication", "api higher than 20 non ret");
                                commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                        "offer_details");
                                scheduleUsageAlarm(isApiHigherThan21, false);
                                Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                            } else {
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                try {
                                    startActivityForResult(intent, REQUEST_FOR_USAGE);
                                } catch (ActivityNotFoundException ane) {
                                    // No usage access screen on this device: open the app without it
                                    triggerAdjustEvent();
                                    triggerMoengageEvent();
                                    commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                            "offer_details");
                                    scheduleUsageAlarm(isApiHigherThan21, false);
                                    Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                                }
                            }

                        } else {
                            triggerAdjustEvent();
                            triggerMoengageEvent();
                            Log.d("OfferApplication", "api higher than below 20 non ret");
                            commonApiCalls.browseButtonTrackingServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getEp(), sha,
                                    "offer_details");
                            scheduleUsageAlarm(isApiHigherThan21, false);
                            Utils.openApp(getApplicationContext(), offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
                        }
                    }
                } else {
                    // The offered package was not found: "APK" offers ask the server for an
                    // install link, other types open the Play Store page for the package.
                    if (offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType().equalsIgnoreCase("APK")) {
                        try {
                            triggerAdjustEvent();
                            triggerMoengageEvent();
                            CommonApiCalls commonApiCalls = new CommonApiCalls(OfferApplicationDescriptionActivity.this);
                            commonApiCalls.getInstallLinkServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName(),
                                    offerDetailsClassModelObject.getOfferDetailResponseModel().getEp().toString(),
                                    false, adNetworkFlag, offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType(),
                                    Float.valueOf(offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            triggerAdjustEvent();
                            triggerMoengageEvent();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" +
                                    offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName()));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the user to enable notifications. Enable logs true and opens the notification listener
     * settings without installing; Not Now logs false and continues to proceedWithInstall. Either
     * way, dismissing re-enables the install button.
     */
    private void showNotificationPrompt() {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(OfferApplicationDescriptionActivity.this).create();
        alertDialog.setTitle("Enable Notifications");
        alertDialog.setMessage("Please enable notifications for this app so that we can make your experience much better.");

        alertDialog.setButton2("Enable", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrBoolean("Enabled", true);
                moEngageHelper.trackEvent("Notification_Permission", builder);
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrBoolean("Enabled", false);
                moEngageHelper.trackEvent("Notification_Permission", builder);
                proceedWithInstall();
            }
        });
        // Runs after either button or any other dismissal, so the button is re-enabled that was
        // disabled in onClick.
        alertDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                installButton.setClickable(true);
                installButton.setEnabled(true);
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the click events, shows a loading dialog and requests the install link with true as
     * the third argument. It then saves the offer's name, package, type, data usage, key,
     * retention flag and value to preferences so other parts of the app can read them after the
     * user leaves this screen.
     */
    private void proceedWithInstall() {
        triggerAdjustEvent();
        triggerMoengageEvent();
        LoadingBox.showLoadingDialog(OfferApplicationDescriptionActivity.this, "Loading...");
        CommonApiCalls commonApiCalls = new CommonApiCalls(OfferApplicationDescriptionActivity.this);
        commonApiCalls.getInstallLinkServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName(),
                offerDetailsClassModelObject.getOfferDetailResponseModel().getEp().toString().toString(),
                true, adNetworkFlag, offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType(),
                Float.valueOf(offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue()));
        Log.d("OfferDetails", "PackageName : "
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
        Prefs.with(this).save("packageNameNotification",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
        Prefs.with(this).save("appNameNotification",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName());

        // Stores the key from the intent extra, which can differ from the key in the loaded offer
        // that is saved as "epInApp" below.
        Prefs.with(this).save("epStr", epValue);

        Log.d("OfferDesc", "DetailsForInAPP : "
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName()
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName()
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType()
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getAvgDataUsage()
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getEp()
                + offerDetailsClassModelObject.getOfferDetailResponseModel().getRetentionActive());
        Prefs.with(this).save("appNameInApp",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferName());
        Prefs.with(this).save("packageNameInApp",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());
        Prefs.with(this).save("offerType",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getOfferType());
        Prefs.with(this).save("avgDataUsage",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getAvgDataUsage());
        Prefs.with(this).save("epInApp",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getEp());
        Prefs.with(this).save("retActiveInApp",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getRetentionActive());
        Prefs.with(this).save("offerValueInApp",
                offerDetailsClassModelObject.getOfferDetailResponseModel().getTotalValue());
    }

    /**
     * Saves the current timestamp as "dts", then starts the usage alarm for the offered package.
     * Below API 21 the alarm is set after 500 ms with the usage flag false. On API 21 and above
     * the current usage total is saved as a baseline before the alarm is set with the flag true.
     */
    private void scheduleUsageAlarm(boolean isHigherApi, boolean isRetactive) {
        Date currentTime = new Date();
        final String dts = Utils.dateToTimeStamp(currentTime);
        Prefs.with(this).save("dts", dts);

        if (!isHigherApi) {
            Log.d("retention", "startALarm for lower than 21 " + isRetactive);
            Handler alarmHandler = new Handler();
            final boolean activeRetention = isRetactive;
            // Delays setting the alarm by 500 ms on the main thread; the runnable reads the offer
            // object when it runs, not when posted.
            alarmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlarmReceiver alarmReceiver = new AlarmReceiver();
                    alarmReceiver.setAlarm(OfferApplicationDescriptionActivity.this,
                            offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName(),
                            false, 0, activeRetention);
                }
            }, 500);
        } else {
            ArrayList<String> packageList = new ArrayList<>();
            packageList.add(offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());

            // Baseline usage time for the package, read through Utils.getUsageData, stored so
            // later reads can subtract it.
            long usageMills = Utils.getUsageData(getApplicationContext(), packageList);
            Prefs.with(this).save("previousUsageRetention", usageMills);

            Log.d("retention", "start alarm for  higher version");
            AlarmReceiver alarmReceiver = new AlarmReceiver();
            alarmReceiver.setAlarm(OfferApplicationDescriptionActivity.this,
                    offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName(),
                    true, 0, isRetactive);
            // Only retention offers get the follow-up report five seconds later, by which time
            // openApp has launched the package.
            if (isRetactive) {
                final String finalDts = dts;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Do something after 5 seconds
                        Log.d("In_Handler", "running after 5 Sec");
                        Log.d("retention", "handler after 5 sec");

                        ArrayList<String> packageList = new ArrayList<>();
                        packageList.add(offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName());

                        // Subtracts the saved baseline from the current total, e.g. 120000 ms now
                        // minus 100000 ms before gives 20000 ms; the difference is only logged.
                        long previousTime = Prefs.with(getApplicationContext()).getLong("previousUsageRetention", 0);

                        long currUsageMills = Utils.getUsageData(getApplicationContext(), packageList);
                        long totTime = currUsageMills - previousTime;
                        if (InternetCheck.getInstance(OfferApplicationDescriptionActivity.this).isOnline()) {
                            Log.d("retention_time", "offer after 5 pre : " + previousTime + " curr : " + currUsageMills + " tot : " + totTime);
                            CommonApiCalls commonApiCalls = new CommonApiCalls(getApplicationContext());
                            // Sends the fixed value "5" with the start timestamp saved above and
                            // the current time; nothing is sent while offline.
                            commonApiCalls.appUsageServerCall(offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName(),
                                    String.valueOf(5), finalDts, Utils.dateToTimeStamp(new Date()), false);
                        }
                        // Saves the new total as the baseline whether or not the report was sent,
                        // so the next measurement starts from here.
                        Prefs.with(getApplicationContext()).save("previousUsageRetention", currUsageMills);
                    }
                }, 5000);

            }
        }
    }

    /**
     * Disables the button and shows the hidden view in place of the main one while loading. Then
     * it either builds the offer model locally or fetches it, and calls bindOfferDetails on
     * success, which restores the views and button.
     */
    public void getOfferDetailsServerCall(String epParam) {

        installButton.setClickable(false);
        installButton.setEnabled(false);

        hiddenViewLayout.setVisibility(View.VISIBLE);
        mainViewLayout.setVisibility(View.GONE);

        // The null check comes first because dealModel can be absent; the inner test repeats the
        // same string comparison.
        if (dealModel != null && "OFFERTORO".equals(dealModel.getDistributor())) {
            if (dealModel.getDistributor().equals("OFFERTORO")) {

                // Builds a response from the deal with status 0 and retention 0, so
                // bindOfferDetails shows the not-started label. The single task row copies the
                // deal's category, instruction and value; empty rating and size hide those rows.
                offerDetailsClassModelObject = new OfferDetailsClassModel();

                offerDetailsClassModelObject.setResponseCode(200);
                offerDetailsClassModelObject.setResponseMessage("SUCCESS");
                OfferDetailResponseModel offerDetailResponseModel = new OfferDetailResponseModel();
                offerDetailResponseModel.setAppRating("");
                offerDetailResponseModel.setAppSize("");
                offerDetailResponseModel.setAvgDataUsage(3.5);
                offerDetailResponseModel.setCategory(dealModel.getCategory());
                offerDetailResponseModel.setEp(dealModel.getEp());
                offerDetailResponseModel.setItemImage(dealModel.getItemImage());
                offerDetailResponseModel.setOfferDescription(dealModel.getOfferInstruction());
                offerDetailResponseModel.setOfferName(dealModel.getOfferName());
                offerDetailResponseModel.setOfferStatus(0);
                offerDetailResponseModel.setOfferType(dealModel.getOfferType());
                offerDetailResponseModel.setPackageName(dealModel.getPkgName());
                offerDetailResponseModel.setRetentionActive(0);
                offerDetailResponseModel.setOfferLink(dealModel.getOfferLink());
                offerDetailResponseModel.setTotalValue(String.valueOf(dealModel.getOfferValue()));
                offerDetailResponseModel.setDistribution(dealModel.getDistributor());
                List<OfferDetailDatumModel> modelList = new ArrayList<>();
                OfferDetailDatumModel datumModel = new OfferDetailDatumModel();
                datumModel.setRetentionBlurr(0);
                datumModel.setTaskDescription(dealModel.getOfferInstruction());
                datumModel.setTaskName(dealModel.getCategory());
                datumModel.setTaskStatus(0);
                datumModel.setTaskValue(dealModel.getOfferValue());
                modelList.add(datumModel);
                offerDetailResponseModel.setData(modelList);
                offerDetailsClassModelObject.setOfferDetailResponseModel(offerDetailResponseModel);
                hiddenViewLayout.setVisibility(View.GONE);
                mainViewLayout.setVisibility(View.VISIBLE);
                bindOfferDetails();
            }
        } else {
            // The request is authorized with the saved "cokkiesInfo" string and sends the app
            // version, the offer key and the ad network flag as 1 or 0.
            Call<OfferDetailsClassModel> objectCall =
                    RestClient
                            .getApiServicePojoWithUserIdPassword(Prefs
                                    .with(getApplicationContext())
                                    .getString("cokkiesInfo", ""))
                            .apiCallOfferDetails(Utils.appVersion(getApplicationContext()), epParam, adNetworkFlag ? 1 : 0);

            objectCall.enqueue(new Callback<OfferDetailsClassModel>() {
                @Override
                public void onResponse(Call<OfferDetailsClassModel> call, Response<OfferDetailsClassModel> response) {
                    OfferDetailsClassModel tempOfferDetailsModel = response.body();
                    // A null body (for example a non-2xx HTTP status) is logged and the loading
                    // view stays shown, with the install button still disabled.
                    if (tempOfferDetailsModel == null) {
                        Utils.createAPILog("/pcuser/OfferDetails", response.message());
                        return;
                    }
                    Log.e("Offer Deatils Response==", "" + new Gson().toJson(tempOfferDetailsModel));
                    if (tempOfferDetailsModel.getResponseCode() == 200) {
                        hiddenViewLayout.setVisibility(View.GONE);
                        mainViewLayout.setVisibility(View.VISIBLE);
                        Log.e("Offer Deatils Response==", "" + new Gson().toJson(tempOfferDetailsModel));
                        offerDetailsClassModelObject = tempOfferDetailsModel;
                        bindOfferDetails();
                    } else if (tempOfferDetailsModel.getResponseCode() == 499 || tempOfferDetailsModel.getResponseCode() == 496) {
                        Utils.createAPILog("/pcuser/OfferDetails", tempOfferDetailsModel.getResponseMessage());
                        Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                        Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                        Intent intent = new Intent(OfferApplicationDescriptionActivity.this,
                                SplashLoginScreenActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    } else if(tempOfferDetailsModel.getResponseCode()==500||
                            tempOfferDetailsModel.getResponseCode()==203){
                        Utils.createAPILog("/pcuser/OfferDetails", tempOfferDetailsModel.getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<OfferDetailsClassModel> call, Throwable t) {
                    Utils.createAPILog("/pcuser/OfferDetails", t.getMessage());
                }
            });
        }
    }

    /**
     * Hashes the text's bytes in the platform default charset with SHA-1 and returns 40 lowercase
     * hex characters, two for each of the 20 digest bytes.
     */
    public String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash = new byte[40];
        md.update(text.getBytes());
        sha1hash = md.digest();
        return bytesToHex(sha1hash);
    }

    /**
     * Turns each byte into two lowercase hex digits, high nibble first. The & 0x0F is needed
     * because >>> works on a sign-extended int: byte 0xFF gives 15, 'f', not a negative value.
     * Example: 0xA3 yields 10 then 3, so "a3".
     */
    private String bytesToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            // The do-while runs exactly twice per byte: two_halfs++ < 1 is true after the first
            // pass (0) and false after the second (1).
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Runs on every return to the screen, so after a trip to the store, settings or another app
     * the offer is fetched again and the button rebound to the current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made and registered on each resume; onPause unregisters it, so both
        // calls must stay paired.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                    internetOnline = false;
                    internetDialog.show();
                    internetDialog.setCanceledOnTouchOutside(false);
                    // The key listener returns true and so consumes every key. While offline, back
                    // moves the task to the background and finishes the activity rather than only
                    // closing the dialog.
                    internetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (!internetOnline) {
                                    moveTaskToBack(true);
                                    OfferApplicationDescriptionActivity.this.finish();
                                }
                            }

                            return true;
                        }
                    });

                    internetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    internetOnline = true;
                    internetDialog.dismiss();
                }
                Log.d("app22", "Network connectivity change");
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is delivered to a receiver registered at runtime like this; the
        // receiver shows or hides the dialog on each change.
        registerReceiver(connectivityReceiver, intentFilter);

        analyticsTracker.setScreenName("Offer Description");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());

        epValue = getIntent().getStringExtra("ep");

        Intent intent = getIntent();
        Gson gson = new Gson();
        FCMAlertData mFcmAlert = new FCMAlertData();
        // Parses the notification payload extra; mFcmAlert stays null when there is none, and then
        // nothing is marked read below.
        mFcmAlert = gson.fromJson(intent.getStringExtra("notificationData"),
                FCMAlertData.class);
        String notificationNudge = intent.getStringExtra("type");
        String packageToInstall = intent.getStringExtra("packageToInstall");
        String notificationTime = intent.getStringExtra("notificationDate");
        // A "GA" type logs an install-drop event and "RetentionGA" logs a retention event with the
        // notification time. Any other type, including no type, reports the parsed notification as
        // read.
        if (notificationNudge != null && notificationNudge.equalsIgnoreCase("GA")) {
            Log.d("offerApplication", "Type GA");
            sendTrackingEvent(this,
                    packageToInstall, "Dropped Offer Users",
                    "Install_drop", "");
        }else if (notificationNudge != null && notificationNudge.equalsIgnoreCase("RetentionGA")) {
            sendTrackingEvent(this,
                    packageToInstall, "Retention Users",
                    "Retention_notifications", notificationTime);
        } else {
            if (mFcmAlert != null) {
                Log.e("FCMAlertData", "===" + mFcmAlert.getUniqueId());
                CommonApiCalls commonApiCalls = new CommonApiCalls(getApplicationContext());
                commonApiCalls.notificationIsReadServerCall("1", mFcmAlert.getUniqueId(), false);
            }
        }

        Log.e("OfferId==", "" + epValue);
        // Offline shows the dialog and skips the fetch, so the views stay as they were and the
        // install button stays disabled.
        if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            Utils.dialogInternetConnectivity(OfferApplicationDescriptionActivity.this);
        } else {
            getOfferDetailsServerCall(epValue);
        }

        Utils.checkAndStopRetentionAlarm(this);

        // Set last; onClick reads it, and clicks happen only after onResume has finished.
        sdkVersion = Build.VERSION.SDK_INT;
    }


    /**
     * Request code 100 only reads the package name and discards it, so granting a permission has
     * no effect on the flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            offerDetailsClassModelObject.getOfferDetailResponseModel().getPackageName();
        }
    }

    /**
     * Sends a Google Analytics event with a label built from device id and package. A non-empty
     * timestamp adds the notification and action times, e.g. "id -- pkg -- NotificationTime : t1
     * -- ActionTime : t2 -- 1"; otherwise "id -- pkg -- 1".
     */
    private void sendTrackingEvent(Context context, String pkgName, String category,
                                   String action, String timeStamp) {
        String timeFinal = Utils.dateToTimeStamp(new Date());
        if (!timeStamp.equalsIgnoreCase("")) {
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(Prefs.with(context).getString("deviceId", "") + " -- "
                            + pkgName
                            + " -- NotificationTime : " + timeStamp
                            + " -- ActionTime : " + timeFinal + " -- 1")
                    .build());
        } else {
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(Prefs.with(context).getString("deviceId", "") + " -- "
                            + pkgName
                            + " -- 1")
                    .build());
        }
    }

    /**
     * Asks MoEngage to show any in-app message for this screen each time it starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        MoEInAppHelper.getInstance().showInApp(this);
    }

    /**
     * With counter values 1 and 3 (below 4 and odd), the first back press shows the ad container
     * and stays; the next press leaves. Other values leave at once, and the counter goes up on
     * each first press while interstitialPending is still true.
     */
    @Override
    public void onBackPressed() {
        adCountTaboola = Prefs.with(this).getInt("adCountTaboola", 1);
        Log.d("count", "adCount : " + adCountTaboola);
        if (interstitialPending) {
            // Trace from 1: press shows the ad and saves 2; a second press leaves. Next visit 2
            // leaves and saves 3; then 3 shows the ad and saves 4; from 4 on, back always leaves.
            if (adCountTaboola < 4 && adCountTaboola % 2 == 1) {
                adContainer.setVisibility(View.VISIBLE);
                interstitialPending = false;
                adCountTaboola++;
                Prefs.with(this).save("adCountTaboola", adCountTaboola);
            } else {
                adContainer.setVisibility(View.GONE);
                adCountTaboola++;
                Prefs.with(this).save("adCountTaboola", adCountTaboola);
                super.onBackPressed();
            }
        } else {
            adContainer.setVisibility(View.GONE);
            super.onBackPressed();
        }
    }

    /**
     * Unregisters the receiver registered in onResume; without the pair, each resume would add
     * another registration.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
