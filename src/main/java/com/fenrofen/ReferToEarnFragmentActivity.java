/*
 * Runs the refer-and-earn screen: each onResume fetches the user's referral details over Retrofit,
 * and onResponse stores them in referralScreenResponse, fills both lists and the invite code, and
 * shows or greys out the share buttons. The screen switches between a referral view and a
 * how-it-works view through showHowItWorksScreen and hideHowItWorksScreen, and the
 * showingHowItWorks flag decides what the back arrow and the back press do. Click handlers read
 * referralScreenResponse and referralLocked, so the share actions depend on a response having been
 * stored first, and a locked referral opens a dialog instead of sharing. The video buttons read
 * their URLs from a Remote Config JSON value and open a player activity. Most user actions also
 * send analytics events through MoEngage and Utils.createEvent.
 */
package com.fenrofen;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Telephony;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.adapter.ReferralScreenAdapter;
import com.fenrofen.adapter.WatchVideoStepsAdapter;
import com.fenrofen.dialogs.ReferralLimitReachedDialog;
import com.fenrofen.enums.ReferralShareAppType;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.interfaces.LearnMoreTxtClickListener;
import com.fenrofen.models.ReferralScreenResponse;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.ActivityUtilsHelperClass;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the screen's view references and the state shared by the callbacks.
 * referralScreenResponse, referralLocked and showingHowItWorks link the network callback, the
 * click switch and the back handling. Clicks go first to BaseActivity.onClick and then to the
 * switch below.
 */
public class ReferToEarnFragmentActivity extends BaseActivity {

    /**
     * Set by getVideoLink just before each video launch. They stay null until a Remote Config
     * value parses, and keep their old values when parsing fails.
     */
    String hindiVideoUrl, englishVideoUrl;
    LinearLayout videoLayout, dailyRewardLayout, playGamesLayout, bottomLayout;
    NestedScrollView scrollView;

    TextView earnUptoText, inviteCodeText, headerText, inviteNowText, inviteNowVideoText, viaWhatsappText, watchVideoHindiText, watchVideoEnglishText, dailyRewardText, playGamesText;
    LinearLayout inviteCodeLayout, whatsAppShareLayout, telegramShareLayout, messageShareLayout, otherAppShareLayout, inviteNowLayout, inviteNowVideoLayout;
    ImageView copyPasteImage, videoPlayButton, backButton, questionMarkIcon, anchorPic, whatsAppLogo, telegramLogo, messageLogo, otherAppIcon,
            dailyRewardImage, playGamesImage;
    private LinearLayout referralBottomSheet;
    private LinearLayout watchVideoStepsBottomSheet;

    MoEHelper moEHelper3 = null;
    /**
     * Boxed Booleans that start at false, so unboxing them in if-tests cannot hit null.
     * showingHowItWorks records which of the two views is on screen. referralLocked is set from
     * the response's isActive value and read by every share click.
     */
    Boolean showingHowItWorks = false, openHowReferWorksScreen = false, referralLocked = false;
    /**
     * Set to true only in setUiAllReferralApps and never set back to false, so once an app is
     * found it counts as installed for the rest of the activity's life.
     */
    boolean whatsAppAvailable, telegramAvailable;

    ReferralScreenAdapter referralScreenAdapter;
    WatchVideoStepsAdapter watchVideoStepsAdapter;
    /**
     * Latest response that had a non-null output. onResponse puts the previous value back when a
     * new response has no body or no output, so click handlers keep working on the last good data.
     */
    ReferralScreenResponse referralScreenResponse;
    RecyclerView referralRecycler, watchVideoStepsRecycler;
    LottieAnimationView referralLottieView;
    FrameLayout videoBanner;

    BottomAppBar bottomAppBar;
    FloatingActionButton homeFab;
    Tracker tracker;
    HideBottomViewOnScrollBehavior bottomBarScrollBehavior;
    /**
     * Read from Remote Config in initViews2 and unboxed in setupBottomBar, so it has to be
     * assigned before setupBottomBar runs.
     */
    Boolean bottomBarVisible;
    /**
     * Copied from the bottom app bar once, in setupBottomBar.
     */
    float fabCradleMargin, fabCradleCornerRadius;
    int fabAlignmentMode, fabAnimationMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn_new_ui);
        moEHelper3 = MoEHelper.getInstance(this);
        Utils.createEvent(this, "screen_view_refer_to_earn", null);
        Utils.classFlag = 1;
        // Defaults to false when the extra is absent.
        openHowReferWorksScreen = getIntent().getBooleanExtra("OPEN_HOW_REFER_EARN_WORKS_SCREEN", false);

        updateUI(Utils.classFlag);
        initViews2();
        // Has to run after initViews2, because every text view it styles is assigned there.
        applyTypefaces();

        if (openHowReferWorksScreen) {
            showingHowItWorks = true;
            showHowItWorksScreen();
        } else {

            // Push extras are handled only when push_from is exactly "moengage". A flag of "5"
            // shows an in-app notification, "21" opens the how-it-works view, and any other flag
            // or a missing flag does nothing.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                String tab = bundle.getString("push_from");
                String flag = bundle.getString("flag");
                if (tab != null && tab.equals("moengage")) {
                    if (flag != null) {
                        // String.valueOf(5) is "5", so this is a plain string comparison against
                        // the extra.
                        if (flag.equals(String.valueOf(5))) {
                            Utils.showInAppNotif(this);
                        } else if (flag.equals(String.valueOf(21))) {
                            showingHowItWorks = true;
                            showHowItWorksScreen();
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds every view, hides the share rows until data arrives, and routes clicks. If the intent
     * has a notificationData JSON extra, it first reports that notification as read. Gson returns
     * null for a null string, so without the extra the call is skipped.
     */
    private void initViews2() {
        FCMAlertData fcmAlertData = new Gson().fromJson(getIntent().getStringExtra("notificationData"), FCMAlertData.class);
        if (fcmAlertData != null) {
            CommonApiCalls commonApiCalls = new CommonApiCalls(getApplicationContext());
            commonApiCalls.notificationIsReadServerCall("1", fcmAlertData.getUniqueId(), false);
        }
        // The tracker comes from the application class, so the app's Application must be
        // AnalyticalApplicationClass or this cast throws.
        tracker = ((AnalyticalApplicationClass) this.getApplication()).getDefaultTracker();

        referralLottieView = findViewById(R.id.referralLottie);
        referralRecycler = findViewById(R.id.referralRecyler);
        earnUptoText = findViewById(R.id.txtEarnUpto);
        inviteCodeText = findViewById(R.id.txtInviteCode);
        questionMarkIcon = findViewById(R.id.questionMarkIcon);
        watchVideoStepsRecycler = findViewById(R.id.watchVideoRecylerSteps);
        inviteCodeLayout = findViewById(R.id.layoutInviteCode);
        copyPasteImage = findViewById(R.id.imgCopyPaste);
        whatsAppShareLayout = findViewById(R.id.layoutWhatsAppShare);
        telegramShareLayout = findViewById(R.id.layoutTelegramShare);
        messageShareLayout = findViewById(R.id.layoutMessageShare);
        otherAppShareLayout = findViewById(R.id.layoutOtherAppShare);
        inviteNowVideoLayout = findViewById(R.id.layoutInviteNowVideo);
        inviteNowLayout = findViewById(R.id.layoutInviteNow);
        anchorPic = findViewById(R.id.anchorPic);
        videoPlayButton = findViewById(R.id.videoPlayBtn);
        videoLayout = findViewById(R.id.layoutVideo);
        watchVideoHindiText = findViewById(R.id.watchVideoHindi);
        watchVideoEnglishText = findViewById(R.id.watchVideoEnglish);
        backButton = findViewById(R.id.backBtn);
        headerText = findViewById(R.id.txtHeader);
        videoBanner = findViewById(R.id.videoBanner);
        dailyRewardLayout = findViewById(R.id.dailyRewardLayout);
        playGamesLayout = findViewById(R.id.playGamesLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        dailyRewardImage = findViewById(R.id.dailyRewardImg);
        playGamesImage = findViewById(R.id.playGamesImg);
        dailyRewardText = findViewById(R.id.dailyRewardTxt);
        playGamesText = findViewById(R.id.playGamesTxt);
        bottomAppBar = findViewById(R.id.bar);
        // The cast assumes the bar's layout behavior is a HideBottomViewOnScrollBehavior. Any
        // other behavior type would throw ClassCastException here.
        bottomBarScrollBehavior = (HideBottomViewOnScrollBehavior) bottomAppBar.getBehavior();
        homeFab = findViewById(R.id.fabHome);
        scrollView = findViewById(R.id.scrollView);
        inviteNowText = findViewById(R.id.txtInviteNow);
        inviteNowVideoText = findViewById(R.id.txtInviteNowVideo);
        viaWhatsappText = findViewById(R.id.txtViaWhatsapp);
        whatsAppLogo = findViewById(R.id.whatsappLogo);
        telegramLogo = findViewById(R.id.telegramLogo);
        messageLogo = findViewById(R.id.messageLogo);
        otherAppIcon = findViewById(R.id.otherAppIcon);
        watchVideoStepsBottomSheet = findViewById(R.id.bottomSheetReferralWatchVideoSteps);
        referralBottomSheet = findViewById(R.id.bottomSheetReferral);

        // The share and invite rows start hidden. Only setUiAllReferralApps and the successful
        // branch of onResponse make them visible, after a response with output has been stored.
        whatsAppShareLayout.setVisibility(View.GONE);
        telegramShareLayout.setVisibility(View.GONE);
        messageShareLayout.setVisibility(View.GONE);
        otherAppShareLayout.setVisibility(View.GONE);
        inviteNowVideoLayout.setVisibility(View.GONE);
        inviteNowLayout.setVisibility(View.GONE);
        inviteCodeLayout.setVisibility(View.GONE);

        // Must be read before setupBottomBar, which branches on this value.
        bottomBarVisible = FirebaseRemoteConfig.getInstance().getBoolean("phocketcharge_bottom_bar_visibility");

        setupBottomBar();

        // All of these listeners go to the same onClick, which picks the action by view id.
        backButton.setOnClickListener(this::onClick);
        videoPlayButton.setOnClickListener(this::onClick);
        videoBanner.setOnClickListener(this::onClick);
        watchVideoHindiText.setOnClickListener(this::onClick);
        watchVideoEnglishText.setOnClickListener(this::onClick);
        questionMarkIcon.setOnClickListener(this::onClick);
        messageShareLayout.setOnClickListener(this::onClick);
        otherAppShareLayout.setOnClickListener(this::onClick);
        telegramShareLayout.setOnClickListener(this::onClick);
        whatsAppShareLayout.setOnClickListener(this::onClick);
        inviteNowLayout.setOnClickListener(this::onClick);
        inviteNowVideoLayout.setOnClickListener(this::onClick);
        copyPasteImage.setOnClickListener(this::onClick);
        homeFab.setOnClickListener(this::onClick);
        inviteCodeLayout.setOnClickListener(this::onClick);

        // MULTIPLY with gray darkens the image's colors while keeping its transparent areas.
        anchorPic.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        // A long press copies the code by calling copyReferralCode(false), which logs the
        // long-press event name. Returning true consumes the gesture, so no ordinary click follows
        // it.
        copyPasteImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyReferralCode(false);
                return true;
            }
        });
    }

    /**
     * The header uses the bold face and every other text view uses the medium face. Each call
     * fetches the typeface from FontHelperClass with this activity as the context.
     */
    private void applyTypefaces() {
        headerText.setTypeface(FontHelperClass.dinProBold(ReferToEarnFragmentActivity.this));
        earnUptoText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        inviteCodeText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        viaWhatsappText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        inviteNowText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        inviteNowVideoText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        watchVideoHindiText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        watchVideoEnglishText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        dailyRewardText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));
        playGamesText.setTypeface(FontHelperClass.dinProMedium(ReferToEarnFragmentActivity.this));

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // Tapping the code box does something only when the referral is locked: it shows the
            // server's lock text.
            case R.id.layoutInviteCode:
                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                }
                break;

            // A single tap copies only when the referral is unlocked. copyReferralCode(true) logs
            // the single-press event.
            case R.id.imgCopyPaste:
                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    copyReferralCode(true);
                }
                break;

            // The banner, the play button and the Hindi label all open the Hindi video.
            // getVideoLink refreshes the URL from Remote Config right before the launch, so the
            // current config value is used.
            case R.id.videoBanner:
            case R.id.videoPlayBtn:
            case R.id.watchVideoHindi:
                getVideoLink();
                selectLanguageDialog(hindiVideoUrl, "0");
                break;
            case R.id.watchVideoEnglish:
                getVideoLink();
                // "" + 1 gives "1", the English code that selectLanguageDialog compares against.
                selectLanguageDialog(englishVideoUrl, "" + 1);
                break;
            // Works the same as onBackPressed. In the how-it-works view, the first press returns
            // to the referral view; otherwise the user goes to the home screen and this activity
            // finishes.
            case R.id.backBtn:
                if (showingHowItWorks) {
                    hideHowItWorksScreen();
                } else {
                    startActivity(new Intent(ReferToEarnFragmentActivity.this, HomeScreenActivity.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
                break;

            // Unlike the back arrow, this calls finish before overridePendingTransition and uses
            // the slide-down and slide-up animations.
            case R.id.fabHome:
                startActivity(new Intent(ReferToEarnFragmentActivity.this, HomeScreenActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_down, R.anim.slide_up_in);
                break;

            case R.id.questionMarkIcon: // how refer & earn works screen

                // The two flags record that the how-it-works view was opened from the question
                // mark. The adapter's Learn More callback in onResponse sends the same event name
                // with the flags reversed.
                PayloadBuilder batteryPayloadBuilder = new PayloadBuilder();
                batteryPayloadBuilder.putAttrBoolean("Question_Mark_Symbol", true);
                batteryPayloadBuilder.putAttrBoolean("Learn_More_Button", false);
                // The event name, including its trailing space, is the same string used in the
                // Learn More callback, so both sources report as one event.
                moEHelper3.trackEvent("Referral_Learn_More_Button_Click ", batteryPayloadBuilder);

                showHowItWorksScreen();
                break;
            case R.id.layoutWhatsAppShare:
                // Records which share button was pressed in the Share_Via_CTA attribute of the
                // Refer_To_Earn_Screen event.
                PayloadBuilder rechargePayloadBuilder3 = new PayloadBuilder();
                rechargePayloadBuilder3.putAttrString("Share_Via_CTA", "Whatsapp");
                moEHelper3.trackEvent("Refer_To_Earn_Screen", rechargePayloadBuilder3);

                Utils.createEvent(ReferToEarnFragmentActivity.this, "refer_via_whatsapp", null);
                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    // Passes the WhatsApp-specific link, the code and the amount from the stored
                    // response. The boolean is true here and for Telegram, and false for messages.
                    Utils.shareReferral(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkWhatsapp(),
                            referralScreenResponse.getOutput().getReferralCode(), true, ReferralShareAppType.whatsapp, referralScreenResponse.getOutput().getReferralAmount());
                }
                break;

            case R.id.layoutTelegramShare:
                PayloadBuilder rechargePayloadBuilder4 = new PayloadBuilder();
                rechargePayloadBuilder4.putAttrString("Share_Via_CTA", "Telegram");
                moEHelper3.trackEvent("Refer_To_Earn_Screen", rechargePayloadBuilder4);

                Utils.createEvent(ReferToEarnFragmentActivity.this, "refer_via_telegram", null);

                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    Utils.shareReferral(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkTelegram(),
                            referralScreenResponse.getOutput().getReferralCode(), true, ReferralShareAppType.telegram, referralScreenResponse.getOutput().getReferralAmount());
                }
                break;

            case R.id.layoutMessageShare:
                PayloadBuilder rechargePayloadBuilder5 = new PayloadBuilder();
                rechargePayloadBuilder5.putAttrString("Share_Via_CTA", "Messaging");
                moEHelper3.trackEvent("Refer_To_Earn_Screen", rechargePayloadBuilder5);

                Utils.createEvent(ReferToEarnFragmentActivity.this, "refer_via_messages", null);
                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    Utils.shareReferral(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkMessenger(),
                            referralScreenResponse.getOutput().getReferralCode(), false, ReferralShareAppType.messenger, referralScreenResponse.getOutput().getReferralAmount());
                }
                break;

            case R.id.layoutOtherAppShare:
                Utils.createEvent(ReferToEarnFragmentActivity.this, "refer_via_others", null);
                // The other-apps event is logged through Utils.createEvent before the MoEngage
                // payload is built, which is the reverse of the other share cases.
                PayloadBuilder rechargePayloadBuilder6 = new PayloadBuilder();
                rechargePayloadBuilder6.putAttrString("Share_Via_CTA", "OtherApps");
                moEHelper3.trackEvent("Refer_To_Earn_Screen", rechargePayloadBuilder6);

                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    // A null others link becomes "" before the share dialog. The amount is turned
                    // into a String because the dialog takes text.
                    ActivityUtilsHelperClass.showDialogBoxShare(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkOthers() != null ? referralScreenResponse.getOutput().getReferLinkOthers() : "",
                            referralScreenResponse.getOutput().getReferralCode(), String.valueOf(referralScreenResponse.getOutput().getReferralAmount()));
                }
                break;

            case R.id.layoutInviteNow:
                // The Invite Now button here and the one in the video section open the same share
                // dialog. The two payload flags record which view the tap came from.
                PayloadBuilder batteryPayloadBuilder2 = new PayloadBuilder();
                batteryPayloadBuilder2.putAttrBoolean("Refer_To_Earn_Screen", true);
                batteryPayloadBuilder2.putAttrBoolean("How_Refer_And_Earn_Works_Screen", false);
                moEHelper3.trackEvent("Referral_Invite_Now_CTA", batteryPayloadBuilder2);

                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());
                } else {
                    ActivityUtilsHelperClass.showDialogBoxShare(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkOthers() != null ? referralScreenResponse.getOutput().getReferLinkOthers() : "",
                            referralScreenResponse.getOutput().getReferralCode(), String.valueOf(referralScreenResponse.getOutput().getReferralAmount()));
                }
                break;

            // Same share action as Invite Now, but the analytics flags mark the how-it-works view
            // as the source.
            case R.id.layoutInviteNowVideo:
                PayloadBuilder batteryPayloadBuilder3 = new PayloadBuilder();
                batteryPayloadBuilder3.putAttrBoolean("Refer_To_Earn_Screen", false);
                batteryPayloadBuilder3.putAttrBoolean("How_Refer_And_Earn_Works_Screen", true);
                moEHelper3.trackEvent("Referral_Invite_Now_CTA", batteryPayloadBuilder3);

                if (referralLocked) {
                    showReferralLockDialog(referralScreenResponse.getOutput().getTxtReferralLock());

                } else {
                    ActivityUtilsHelperClass.showDialogBoxShare(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferLinkOthers() != null ? referralScreenResponse.getOutput().getReferLinkOthers() : "",
                            referralScreenResponse.getOutput().getReferralCode(), String.valueOf(referralScreenResponse.getOutput().getReferralAmount()));
                }
                break;

            default:
                break;
        }
    }


    /**
     * Shows the server-supplied lock message in a ReferralLimitReachedDialog. The window's width,
     * height and transparent background are set after show(), which makes the dialog full width
     * and as tall as its content, with no default window background behind it.
     */
    private void showReferralLockDialog(String msgBody) {
        ReferralLimitReachedDialog referralDialog = new ReferralLimitReachedDialog(ReferToEarnFragmentActivity.this, msgBody);
        referralDialog.show();
        referralDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        referralDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Switches to the how-it-works view by hiding the animation, the question mark and the
     * referral sheet, and showing the video section and the steps sheet. It sets showingHowItWorks
     * itself, so callers that also set it change nothing.
     */
    private void showHowItWorksScreen() {
        showingHowItWorks = true;
        referralLottieView.setVisibility(View.GONE);
        questionMarkIcon.setVisibility(View.GONE);
        headerText.setText("How it works");
        referralBottomSheet.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        watchVideoStepsBottomSheet.setVisibility(View.VISIBLE);
        // Posted so the scroll runs after the visibility changes have been laid out. Scrolling at
        // once would use the old content height. The three calls jump to the top, page up, and
        // smooth-scroll to the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
                scrollView.pageScroll(View.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }


    /**
     * Reverses showHowItWorksScreen and replays the referral animation from the start. With
     * loop(false) it plays once.
     */
    private void hideHowItWorksScreen() {
        videoLayout.setVisibility(View.GONE);
        watchVideoStepsBottomSheet.setVisibility(View.GONE);
        referralBottomSheet.setVisibility(View.VISIBLE);
        showingHowItWorks = false;
        referralLottieView.setVisibility(View.VISIBLE);
        questionMarkIcon.setVisibility(View.VISIBLE);
        headerText.setText("Refer & Earn");
        referralLottieView.setAnimation("refer_earn_lottie.json");
        referralLottieView.playAnimation();
        referralLottieView.loop(false);
        // Posted for the same reason as in showHowItWorksScreen: the swapped sections must be laid
        // out before scrolling back to the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
                scrollView.pageScroll(View.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Parses the Remote Config string as a JSON object and copies the two language URLs into
     * fields. On JSONException the stack trace is printed and any field not yet assigned keeps its
     * old value. For example, if the Hindi key is present and the English key is missing,
     * hindiVideoUrl is updated and englishVideoUrl stays as it was.
     */
    public void getVideoLink() {
        FirebaseRemoteConfig mFirebaseRemoteConfig;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        try {
            JSONObject videoUrls = new JSONObject(mFirebaseRemoteConfig.getString("phocketcharge_refer_to_earn_dash_url"));
            hindiVideoUrl = videoUrls.getString("hindi_dash_url");
            englishVideoUrl = videoUrls.getString("english_dash_url");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite its name, this shows no dialog. It logs which language was chosen and starts
     * ExoplayerVideoActivity with the URL and the language code. For example, language "0" sends
     * Hindi=true and English=false.
     */
    public void selectLanguageDialog(String url, String language) {

        PayloadBuilder moEngagePayloadBuilderChoose = new PayloadBuilder();
        moEngagePayloadBuilderChoose.putAttrBoolean("Hindi", (language.equals("0")));
        moEngagePayloadBuilderChoose.putAttrBoolean("English", (language.equals("1")));
        moEHelper3.trackEvent("Know_How_Referral_Works_Language", moEngagePayloadBuilderChoose);

        // The url may be null if getVideoLink has never parsed successfully. It is passed as is in
        // the video_language_url extra.
        Intent intent = new Intent(this, ExoplayerVideoActivity.class);
        intent.putExtra("video_language_url", url);
        intent.putExtra("watch_in_language", language);
        startActivity(intent);
    }

    /**
     * Shows or hides the bottom bar, the home FAB and the bottom layout as a group, based on the
     * Remote Config flag, then reads the bar's FAB settings and attaches the bottom-section
     * listeners.
     */
    private void setupBottomBar() {

        if (!bottomBarVisible) {
            bottomAppBar.setVisibility(View.GONE);
            homeFab.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomAppBar.setVisibility(View.VISIBLE);
            homeFab.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        fabCradleMargin = bottomAppBar.getFabCradleMargin();
        fabCradleCornerRadius = bottomAppBar.getFabCradleRoundedCornerRadius();

        fabAlignmentMode = bottomAppBar.getFabAlignmentMode();
        fabAnimationMode = bottomAppBar.getFabAnimationMode();

        // The empty listener makes the bottom layout clickable, so taps on its background are
        // consumed there and do not pass to views behind it.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Play Games opens the gaming home screen and finishes this activity, so back from there
        // does not return here.
        playGamesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moEHelper3.trackEvent("Play_Games_Bottom_Bar_Click");
                Intent intent = new Intent(ReferToEarnFragmentActivity.this, GamingHomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Logs how the copy was triggered, puts the referral code on the clipboard as plain text,
     * vibrates, and shows a toast. It reads referralScreenResponse, so it expects a response with
     * output to have been stored.
     */
    private void copyReferralCode(boolean singlePress) {
        if (singlePress) {
            Utils.createEvent(getApplicationContext(), "copied_from_single_press", null);
        } else {
            Utils.createEvent(getApplicationContext(), "copied_from_long_press", null);
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", referralScreenResponse.getOutput().getReferralCode());
        clipboard.setPrimaryClip(clip);
        // The vibration is wrapped in try so that a failure, such as a missing vibrator service,
        // still lets the toast appear.
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds the SMS text from the WhatsApp link by replacing every case-sensitive "whatsapp" with
     * "messages". For example, a link ending in src=whatsapp becomes src=messages. A null link
     * becomes the text "null" because of the + "" concatenation.
     */
    public void shareWithMessages() {
        String shareData = referralScreenResponse.getOutput().getReferLinkWhatsapp() + "";
        String shareContent = shareData.replace("whatsapp", "messages");
        // Sending SMS_Default Application (Without Intent Chooser)
        Intent sendIntent;
        String defaultPackage;
        // On KitKat and later, a SEND intent is sent straight to the default SMS app when one is
        // set. If getDefaultSmsPackage returns null, the intent is left for normal resolution.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultPackage = Telephony.Sms.getDefaultSmsPackage(this);
            sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);

            if (defaultPackage != null)
                sendIntent.setPackage(defaultPackage);

            startActivity(sendIntent);
        }
        // Older versions: open the SMS app through the mms-sms view intent
        else {
            // Before KitKat, the SMS app is opened through the mms-sms view type, and the text
            // goes in the sms_body extra.
            sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", "phoneNumber");

            sendIntent.putExtra("sms_body", shareContent);
            startActivity(sendIntent);
        }

    }


    /**
     * Sends the link, with "whatsapp" changed to "telegram", directly to the Telegram package. If
     * that app is not installed, startActivity throws ActivityNotFoundException, and the same text
     * is offered through a chooser with no package set.
     */
    public void shareWithTelegram() {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String shareData = referralScreenResponse.getOutput().getReferLinkWhatsapp() + "";
        String shareContent = shareData.replace("whatsapp", "telegram");

        sendIntent.setType("text/plain");
        sendIntent.setPackage("org.telegram.messenger");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frizza");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frizza");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);

            Intent chooserIntent = Intent.createChooser(sendIntent, "Share using....");
            startActivity(chooserIntent);
        }


    }

    /**
     * Same pattern as shareWithTelegram, but the WhatsApp link is sent unchanged to the WhatsApp
     * package, with a chooser fallback.
     */
    public void shareWithWhatsApp() {


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String shareContent = referralScreenResponse.getOutput().getReferLinkWhatsapp() + "";

        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frizza");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);

        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frizza");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);

            Intent chooserIntent = Intent.createChooser(sendIntent, "Share using....");
            startActivity(chooserIntent);
        }


    }

    /**
     * Lists the activities that can handle a plain-text SEND to find out whether WhatsApp and
     * Telegram are installed, then sets each share row's visibility from the installed apps and
     * the links in the response. It ends by applying the greyed-out locked style when isActive is
     * false. It reads referralScreenResponse, so it must run after that field is assigned.
     */
    public void setUiAllReferralApps() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(sendIntent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo info : resInfos) {
                // WhatsApp is matched by the activity class name and Telegram by the package name.
                // The loop stops early once both have been found.
                if (info.activityInfo.name.contains("com.whatsapp")) {
                    whatsAppShareLayout.setVisibility(View.VISIBLE);
                    whatsAppAvailable = true;
                }
                if (info.activityInfo.packageName.contains("org.telegram.messenger")) {
                    telegramShareLayout.setVisibility(View.VISIBLE);
                    telegramAvailable = true;
                }
                if (whatsAppAvailable && telegramAvailable) {
                    break;
                }
            }
        }

        // These checks decide the final visibility and override what the loop set. The WhatsApp
        // and Telegram rows need both the app and a non-null WhatsApp link, and the message row
        // needs only the link.
        if (referralScreenResponse.getOutput().getReferLinkWhatsapp() != null && whatsAppAvailable) {
            whatsAppShareLayout.setVisibility(View.VISIBLE);
        } else {
            whatsAppShareLayout.setVisibility(View.GONE);
        }
        if (referralScreenResponse.getOutput().getReferLinkWhatsapp() != null && telegramAvailable) {
            telegramShareLayout.setVisibility(View.VISIBLE);
        } else {
            telegramShareLayout.setVisibility(View.GONE);
        }
        if (referralScreenResponse.getOutput().getReferLinkWhatsapp() != null) {
            messageShareLayout.setVisibility(View.VISIBLE);
        } else {
            messageShareLayout.setVisibility(View.GONE);
        }
        // The three Invite Now and other-app rows depend only on the others link.
        if (referralScreenResponse.getOutput().getReferLinkOthers() != null) {
            inviteNowVideoLayout.setVisibility(View.VISIBLE);
            inviteNowLayout.setVisibility(View.VISIBLE);
            otherAppShareLayout.setVisibility(View.VISIBLE);

        } else {
            inviteNowVideoLayout.setVisibility(View.GONE);
            inviteNowLayout.setVisibility(View.GONE);
            otherAppShareLayout.setVisibility(View.GONE);
        }

        // Boolean.FALSE.equals treats a null isActive as not locked. Nothing here sets
        // referralLocked back to false; onResponse does that when isActive is true and a code is
        // present.
        if (Boolean.FALSE.equals(referralScreenResponse.getOutput().getIsActive())) {
            referralLocked = true;
            messageShareLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_referral_share_icon_grey));
            otherAppShareLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_referral_share_icon_grey));
            telegramShareLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_referral_share_icon_grey));
            whatsAppShareLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_referral_share_icon_grey));
            inviteNowLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_grey_fill));
            inviteNowVideoLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.rectangular_btn_grey_fill));
            inviteNowText.setTextColor(ContextCompat.getColor(ReferToEarnFragmentActivity.this, R.color.referral_grey_color));
            inviteNowVideoText.setTextColor(ContextCompat.getColor(ReferToEarnFragmentActivity.this, R.color.referral_grey_color));
            inviteCodeText.setTextColor(ContextCompat.getColor(ReferToEarnFragmentActivity.this, R.color.referral_grey_color));
            viaWhatsappText.setTextColor(ContextCompat.getColor(ReferToEarnFragmentActivity.this, R.color.referral_grey_color));
            // These padding values are raw pixels, not dp, so their on-screen size depends on the
            // device's density.
            whatsAppShareLayout.setPadding(15, 15, 15, 15);
            telegramShareLayout.setPadding(15, 15, 15, 15);
            messageShareLayout.setPadding(15, 15, 15, 15);
            otherAppShareLayout.setPadding(15, 15, 15, 15);
            inviteCodeLayout.setPadding(50, 10, 50, 10);
            whatsAppLogo.setImageDrawable(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.whatsapp_grey_icon));
            telegramLogo.setImageDrawable(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.telegram_grey_icon));
            messageLogo.setImageDrawable(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.message_icon_grey));
            otherAppIcon.setImageDrawable(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.other_app_icon));
            copyPasteImage.setImageDrawable(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.copy_paste_grey_icon));
        }
    }

    /**
     * Shows the loader and requests the referral details, authenticating with the stored
     * cookiesInfo string, which defaults to "". The request also sends the app and Android
     * versions. Retrofit delivers the callback on the main thread on Android, so the UI is updated
     * directly there.
     */
    public void getReferScreenDetailsServerCall() {
        LoadingBox.showLoadingDialog(this, Utils.getLoaderMessage());
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallGetReferScreenDetails(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<ReferralScreenResponse>() {
            @Override
            public void onResponse(Call<ReferralScreenResponse> call, Response<ReferralScreenResponse> response) {
                // The previous response is saved so it can be restored if this response has no
                // body or no output.
                ReferralScreenResponse previousResponse = referralScreenResponse;
                referralScreenResponse = response.body();

                // The loader is dismissed before any branching, so every path closes it, including
                // the early return.
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }

                if (referralScreenResponse == null) {
                    referralScreenResponse = previousResponse;
                    return;
                }

                if (referralScreenResponse.getResponseCode() == 200 && referralScreenResponse.getOutput() != null) {

                    // Called after referralScreenResponse is assigned, because
                    // setUiAllReferralApps reads that field.
                    setUiAllReferralApps();

                    referralLottieView.setAnimation("refer_earn_lottie.json");
                    referralLottieView.playAnimation();
                    referralLottieView.loop(false);

                    // The adapter's Learn More callback opens the same how-it-works view as the
                    // question mark, with the analytics flags reversed.
                    referralScreenAdapter = new ReferralScreenAdapter(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getReferScreen(), new LearnMoreTxtClickListener() {
                        @Override
                        public void showVideoSteps() {
                            PayloadBuilder batteryPayloadBuilder = new PayloadBuilder();
                            batteryPayloadBuilder.putAttrBoolean("Question_Mark_Symbol", false);
                            batteryPayloadBuilder.putAttrBoolean("Learn_More_Button", true);
                            moEHelper3.trackEvent("Referral_Learn_More_Button_Click ", batteryPayloadBuilder);

                            showHowItWorksScreen();
                        }
                    });
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReferToEarnFragmentActivity.this);
                    referralRecycler.setLayoutManager(linearLayoutManager);
                    referralRecycler.setItemAnimator(new DefaultItemAnimator());
                    referralRecycler.setAdapter(referralScreenAdapter);


                    watchVideoStepsAdapter = new WatchVideoStepsAdapter(ReferToEarnFragmentActivity.this, referralScreenResponse.getOutput().getHowItWorks());
                    // A second LayoutManager is created because a RecyclerView throws if it is
                    // given a LayoutManager already attached to another RecyclerView.
                    linearLayoutManager = new LinearLayoutManager(ReferToEarnFragmentActivity.this);
                    watchVideoStepsRecycler.setLayoutManager(linearLayoutManager);
                    watchVideoStepsRecycler.setAdapter(watchVideoStepsAdapter);

                    if (referralScreenResponse.getOutput().getTitle() != null) {
                        // Html.fromHtml turns markup in the server title into styled text.
                        earnUptoText.setText(Html.fromHtml(referralScreenResponse.getOutput().getTitle()));
                    }
                    // The invite code row appears only when both isActive and the code are
                    // non-null, which also makes the unboxing of getIsActive below safe. An
                    // inactive referral locks the screen and greys out the code box.
                    if (referralScreenResponse.getOutput().getIsActive() != null && referralScreenResponse.getOutput().getReferralCode() != null) {
                        inviteCodeLayout.setVisibility(View.VISIBLE);
                        inviteCodeText.setText(Html.fromHtml("Invite Code : " + referralScreenResponse.getOutput().getReferralCode()));
                        if (!referralScreenResponse.getOutput().getIsActive()) {
                            referralLocked = true;
                            inviteCodeLayout.setBackground(ContextCompat.getDrawable(ReferToEarnFragmentActivity.this, R.drawable.referral_code_box_grey));
                            inviteCodeText.setTextColor(ContextCompat.getColor(ReferToEarnFragmentActivity.this, R.color.referral_grey_color));
                        } else {
                            referralLocked = false;
                        }
                    } else {
                        inviteCodeLayout.setVisibility(View.GONE);
                    }
                } else if (referralScreenResponse.getResponseCode() == 499 || referralScreenResponse.getResponseCode() == 496 || referralScreenResponse.getResponseCode() == 401) {
                    Utils.createAPILog("/pcuser/Refer", referralScreenResponse.getResponseMessage());
                    Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                    Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                    Utils.logout(ReferToEarnFragmentActivity.this);
                } else if (referralScreenResponse.getResponseCode() == 500) {
                    Utils.createAPILog("/pcuser/Refer", referralScreenResponse.getResponseMessage());

                } else if (referralScreenResponse.getResponseCode() == 219) {

                    // For this code the server's message is shown in an alert popup.
                    DialogPopup dialogPopup = new DialogPopup(0);
                    dialogPopup.alertPopup(ReferToEarnFragmentActivity.this, referralScreenResponse.getResponseMessage());

                }
                // This runs for every response with a body. A non-200 response without output puts
                // back the previous good response. For example, a 200 with output followed by a
                // 500 with null output leaves the first response stored. A non-200 response that
                // does carry output is kept.
                if (referralScreenResponse.getOutput() == null) {
                    referralScreenResponse = previousResponse;
                }
            }

            @Override
            public void onFailure(Call<ReferralScreenResponse> call, Throwable t) {
                Utils.createAPILog("/pcuser/Refer", t.getMessage());
                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        MoEInAppHelper.getInstance().showInApp(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            if (LoadingBox.isDialogShowing()) {
                LoadingBox.dismissLoadingDialog();
            }
            Utils.dialogInternetConnectivity(this);
        } else {
            getReferScreenDetailsServerCall();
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

    @Override
    public void onBackPressed() {
        if (showingHowItWorks) {
            hideHowItWorksScreen();
        } else {
            startActivity(new Intent(ReferToEarnFragmentActivity.this, HomeScreenActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }

}
