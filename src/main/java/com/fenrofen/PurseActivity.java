/*
 * Displays two wallet balances, "My" and "Referral", above a two-page ViewPager whose page 0
 * reports as "Redeem Wallet" and page 1 as "Wallet History", and acts on launch extras from push
 * messages. onCreate sets everything up in a fixed order: it looks up views, sets fonts and
 * creates the pager adapter, and only then handles intent extras, because they use the adapter.
 * onResume fetches wallet history over Retrofit each time, writes both balances and passes the
 * response to the two fragment listeners registered through the setters. Paired select/unselect
 * helpers keep the header styling in step with the wallet shown by the adapter.
 */
package com.fenrofen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.dialogs.MessageDialog;
import com.fenrofen.fragment.PaytmPassbookFragmentInterface;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.interfaces.FragmentUpdateWalletInterface;
import com.fenrofen.interfaces.WalletTypeInterface;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;
import com.fenrofen.pagerAdapter.PassbookPagerAdapter;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.OnSwipeTouchListener;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks and receives wallet changes through WalletTypeInterface. It relies on the base
 * class for updateUI, toggle, onClick, moEHelper and textViewPhoneNumberMenu.
 */
public class PurseActivity extends BaseActivity implements View.OnClickListener, WalletTypeInterface {
    TextView textViewWallet, textViewAmount;
    public TextView textViewAmountInRupees, textViewReferralAmountInRupees;
    TextView textViewRedeem,textViewWalletHistory;
    LinearLayout linearLayoutMenuWallet;
    RelativeLayout relativeLayoutRedeem,relativeLayoutWalletHistory;
    View viewLineRedeem,viewLineWalletHistory;
    PassbookPagerAdapter passbookPagerAdapter;
    ViewPager viewPagerWallet;
    Tracker tracker;
    RelativeLayout relativeLayoutOverLayWallet,relativeLayoutOverLay;
    LinearLayout linearLayoutUnlockedRechargeOverLay;
    ImageView imageViewDot1Wallet,imageViewDot2Wallet;
    /**
     * Counts left swipes on the first-run overlay: 1 shows the second page, 2 dismisses the
     * overlay, and higher values do nothing.
     */
    private int swipeStep = 0;
    RelativeLayout relativeLayoutOverLayWalletAmount;
    RelativeLayout relativeLayoutWalletRecharge;
    LinearLayout layoutMyWallet;
    LinearLayout layoutReferralWallet;

    /**
     * Set through setFragmentUpdateWalletRedeemWalletInterface. It must be set before a 200
     * history response arrives and before back is pressed on page 0, because both call it
     * directly.
     */
    FragmentUpdateWalletInterface redeemWalletListener;
    /**
     * Set through setFragmentUpdateWalletWalletInterfaceHistory, and refreshed second, after the
     * redeem listener, on each 200 history response.
     */
    FragmentUpdateWalletInterface walletHistoryListener;
    TextView textViewBelowOfferInstallArrow;
    TextView textViewBelowWalletDownArrow;
    /**
     * Holds the BALLANCEAMOUNT extra for the delayed reward dialog, and stays "0" when the extra
     * is absent.
     */
    private String balanceAmount = "0";
    /**
     * Set to true whenever the launch intent schedules a reward or message dialog.
     */
    private boolean hasPendingPopup = false;

    /**
     * Set to true whenever a launch intent schedules the delayed jump to page 1 with network
     * selection.
     */
    private boolean networkSelectPending = false;
    TextView txtMyWallet, txtReferralWallet;
    View viewLineMyWallet, viewLineReferralWallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // When offline, only the connectivity dialog is shown and no view or adapter is set up.
        // This is why onResume checks passbookPagerAdapter for null.
        boolean isOnline = InternetCheck.getInstance(getApplicationContext()).isOnline();
        if (!isOnline) {
            Utils.dialogInternetConnectivity(PurseActivity.this);
        } else {
            //To create the event
            Utils.createEvent(getApplicationContext(), "screen_view_wallet_activity", null);

            // Sets the shared class flag to 2 before handing it to the inherited updateUI.
            Utils.classFlag = 2;
            updateUI(Utils.classFlag);
            // Order matters here: setFont and the wallet helpers use views found by
            // initialization, and the intent handling below needs the adapter created in
            // setDataUI.
            initialization();
            setFont();
            setDataUI();
            Boolean sessionForRateUs = Prefs.with(this).getBoolean("sessionForRateUs", false);
            Boolean showRateUsBool = Prefs.with(this).getBoolean("showRateUs", false);

            // The rate-us dialog is scheduled only when showRateUs is true and sessionForRateUs is
            // still false. When both prefs are missing, their false defaults skip it.
            if (!sessionForRateUs && showRateUsBool) {
                showDialogBoxAfterInterval();
            }
            // Starts with the My wallet highlighted, which matches the adapter reset in onResume.
            selectMyWallet();
            unselectReferralWallet();

            if (getIntent().getExtras() != null) {

                Bundle bundle = getIntent().getExtras();
                String pushFrom = bundle.getString("push_from");
                String flag = bundle.getString("flag");

                // At most one branch runs per launch, tested in this order: a MoEngage push, then
                // BALLANCEAMOUNT, then notificationData, then selectWalletHistory. For a MoEngage
                // push only flag "17" acts, and the later branches are skipped whatever the flag.
                if (pushFrom != null && pushFrom.equals("moengage")) {
                    if (flag != null && flag.equals(String.valueOf(17))) {
                        networkSelectPending = true;
                        // Deferred by 1000 ms, unlike the selectWalletHistory branch below, which
                        // switches page immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPagerWallet.setCurrentItem(1);
                                passbookPagerAdapter.selectNetwork();
                            }
                        }, 1000);

                        Utils.showInAppNotif(this);

                    }
                }else if (getIntent().hasExtra("BALLANCEAMOUNT")) {
                    hasPendingPopup = true;
                    // The 500 ms delay shows the reward dialog after onCreate has returned. With
                    // raw false the value is wrapped, so "5" becomes "You received Rs. 5 for
                    // watching video".
                    balanceAmount = getIntent().getStringExtra("BALLANCEAMOUNT");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showRewardDialog(balanceAmount, false);
                        }
                    }, 500);
                } else if (getIntent().hasExtra("notificationData")) {
                    String notificationDataStr = getIntent().getStringExtra("notificationData");
                    // Parsed separately from setDataUI, which decodes the same extra again for its
                    // own flag 3 check and read report.
                    final FCMAlertData alertData = new Gson().fromJson(notificationDataStr, FCMAlertData.class);

                    // Flag 17 opens page 1 and selects a network, passing the alert's user id only
                    // when it is non-zero. Flag 18 shows the text unchanged in the reward dialog,
                    // flag 19 shows it in a MessageDialog, and other flags do nothing here.
                    if (alertData.getFlag() == 17) {
                        networkSelectPending = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPagerWallet.setCurrentItem(1);
                                if (alertData.getUserID() != 0) {
                                    passbookPagerAdapter.selectNetwork(alertData.getUserID());
                                }else {
                                    passbookPagerAdapter.selectNetwork();
                                }
                            }
                        }, 1000);

                    } else if (alertData.getFlag() == 18) {
                        hasPendingPopup = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showRewardDialog(alertData.getText(),true);
                            }
                        }, 500);
                    }else if(alertData.getFlag() == 19) {
                        hasPendingPopup = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageDialog messageDialog = new MessageDialog(PurseActivity.this);
                                messageDialog.show();
                                // The layout is set after show, so the message dialog spans the
                                // screen width and wraps its content height.
                                messageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                messageDialog.setTxtMsg(alertData.getText());
                            }
                        }, 500);
                    }

                } else if (getIntent().hasExtra("selectWalletHistory")) {
                    // The extra must be present and true; a false value leaves the pager on page
                    // 0.
                    boolean selectWalletHistory = getIntent().getBooleanExtra("selectWalletHistory", false);
                    if (selectWalletHistory) {
                        viewPagerWallet.setCurrentItem(1);
                        passbookPagerAdapter.selectNetwork();
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh reward dialog on each call. With raw true it shows balanceAmount as given;
     * with raw false it embeds the value in a fixed sentence. No reference to the dialog is kept
     * after it is shown.
     */
    private void showRewardDialog(String balanceAmount, boolean raw) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_reward);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both cancel options are off while the dialog is built and turned back on after show.
        // Once visible, the dialog can therefore be closed by back or by an outside touch.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final LottieAnimationView animationView = dialog.findViewById(R.id.lottie);
        TextView textViewbalance = dialog.findViewById(R.id.textViewbalance);
        if (!raw) {
            textViewbalance.setText("You received Rs. " + balanceAmount + " for watching video");
        } else {
            textViewbalance.setText(balanceAmount);
        }
        textViewbalance.setTypeface(FontHelperClass.dinProMedium(this));
        animationView.setAnimation("reward.json");
        // Loads the animation from the reward.json asset, starts it 100 ms later on the main
        // thread and sets it to loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        },100);
        animationView.loop(true);

        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void initialization(){
        // Casts the application object to AnalyticalApplicationClass; the resulting tracker
        // records screen views in onPageSelected.
        tracker = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();

        linearLayoutMenuWallet = findViewById(R.id.relativeLayoutMenuWallet);
        relativeLayoutRedeem = findViewById(R.id.relativeLayoutRedeem);
        relativeLayoutWalletHistory = findViewById(R.id.relativeLayoutwalletHistory);
        relativeLayoutOverLayWallet = findViewById(R.id.relativeLayoutOverLayWallet);
        relativeLayoutOverLay = findViewById(R.id.relativeLayoutOverLay);
        linearLayoutUnlockedRechargeOverLay = findViewById(R.id.linearLayoutUnlockedRechargeOverLay);
        layoutMyWallet = findViewById(R.id.layoutMyWallet);
        layoutReferralWallet = findViewById(R.id.layoutReferralWallet);
        viewLineRedeem = findViewById(R.id.viewLineRedeem);
        viewLineWalletHistory = findViewById(R.id.viewLineWalletHistory);
        textViewWallet = findViewById(R.id.textViewWallet);
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewAmountInRupees = findViewById(R.id.textViewAmountInRupees);
        textViewReferralAmountInRupees = findViewById(R.id.textViewReferralAmountInRupees);
        textViewRedeem = findViewById(R.id.textViewRedeem);
        textViewWalletHistory = findViewById(R.id.textViewWalletHistory);
        txtMyWallet = findViewById(R.id.txtMyWallet);
        txtReferralWallet = findViewById(R.id.txtReferralWallet);
        viewPagerWallet = findViewById(R.id.viewPagerWallet);
        imageViewDot1Wallet = findViewById(R.id.imageViewDot1Wallet);
        imageViewDot2Wallet = findViewById(R.id.imageViewDot2Wallet);
        relativeLayoutOverLayWalletAmount = findViewById(R.id.relativeLayoutOverLayWalletAmount);
        relativeLayoutWalletRecharge = findViewById(R.id.relativeLayoutWalletRecharge);
        textViewBelowOfferInstallArrow = findViewById(R.id.textViewBelowOfferInstallArrow);
        textViewBelowWalletDownArrow = findViewById(R.id.textViewBelowWalletDownArrow);
        viewLineMyWallet = findViewById(R.id.viewLineMyWallet);
        viewLineReferralWallet = findViewById(R.id.viewLineReferralWallet);

        linearLayoutMenuWallet.setOnClickListener(this);
        relativeLayoutWalletHistory.setOnClickListener(this);
        relativeLayoutRedeem.setOnClickListener(this);

        // isFirstTimeWallet defaults to true, so the first-run overlay stays visible until the
        // second left swipe saves false.
        if (!Prefs.with(PurseActivity.this).getBoolean("isFirstTimeWallet",true)){
            relativeLayoutOverLayWallet.setVisibility(View.GONE);
        }

        // Header taps restyle both wallets and then tell the adapter which wallet to show.
        // SelectedWallet, further down, only restyles and does not call the adapter.
        layoutMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyWallet();
                unselectReferralWallet();
                passbookPagerAdapter.changeWallet(PaytmPassbookFragmentInterface.SelectedWallet.My);
            }
        });
        layoutReferralWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectReferralWallet();
                unselectMyWallet();
                passbookPagerAdapter.changeWallet(PaytmPassbookFragmentInterface.SelectedWallet.Referral);
            }
        });

        // Each left swipe advances the first-time wallet overlay by one page
        relativeLayoutOverLayWallet.setOnTouchListener(new OnSwipeTouchListener(PurseActivity.this) {

            @Override
            public void onSwipeLeft() {
                // Incremented before the switch, so the first swipe lands on case 1. For example,
                // swipe one fades out the amount page and fades in the recharge page with dot 2
                // filled; swipe two hides the whole overlay and saves the flag.
                swipeStep++;
                switch (swipeStep) {
                    case 1:
                        Animation animation = AnimationUtils.loadAnimation(PurseActivity.this, R.anim.fade_out);
                        relativeLayoutOverLayWalletAmount.startAnimation(animation);
                        relativeLayoutOverLayWalletAmount.setVisibility(View.INVISIBLE);
                        Animation animationIn = AnimationUtils.loadAnimation(PurseActivity.this, R.anim.fade_in_splash);
                        relativeLayoutWalletRecharge.setVisibility(View.VISIBLE);
                        relativeLayoutWalletRecharge.startAnimation(animationIn);
                        highlightDot(imageViewDot2Wallet);
                        break;
                    case 2:
                        relativeLayoutWalletRecharge.setVisibility(View.GONE);
                        animation = AnimationUtils.loadAnimation(PurseActivity.this, R.anim.fade_out);
                        relativeLayoutOverLayWallet.startAnimation(animation);
                        relativeLayoutOverLayWallet.setVisibility(View.GONE);
                       Prefs.with(PurseActivity.this).save("isFirstTimeWallet",false);
                        break;
                    default:
                        break;
                }
            }

            // Right swipes are ignored, so the overlay cannot go back a page.
            @Override
            public void onSwipeRight() {
            }
        });
    }

    /**
     * Clears both dots first, so exactly one dot ends up filled whichever one is passed.
     */
    private void highlightDot(ImageView imageViewDot) {
        imageViewDot1Wallet.setBackgroundResource(R.drawable.unfilled);
        imageViewDot2Wallet.setBackgroundResource(R.drawable.unfilled);
        imageViewDot.setBackgroundResource(R.drawable.filled);
    }

    public void setFont() {
        textViewAmount.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewAmountInRupees.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewReferralAmountInRupees.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewRedeem.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewWalletHistory.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewWallet.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewBelowOfferInstallArrow.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        textViewBelowWalletDownArrow.setTypeface(FontHelperClass.dinProRegular(PurseActivity.this));
        txtMyWallet.setTypeface(FontHelperClass.dinProMedium(PurseActivity.this));
        txtReferralWallet.setTypeface(FontHelperClass.dinProMedium(PurseActivity.this));
    }

    public void setDataUI() {
        // Must run after initialization, since viewPagerWallet is assigned there. The adapter
        // receives this activity together with the fragment manager.
        passbookPagerAdapter = new PassbookPagerAdapter(getFragmentManager(), PurseActivity.this);
        viewPagerWallet.setAdapter(passbookPagerAdapter);

        // ViewPager raises any limit below 1 to 1, so with two pages both stay loaded.
        viewPagerWallet.setOffscreenPageLimit(0);
        viewPagerWallet.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the soft keyboard on every page change. Any exception is printed and does
                // not stop the underline and tracking updates that follow.
                try {
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any position other than 0 is treated as the history page, which matches a
                // two-page adapter.
                if (position == 0) {
                    viewLineRedeem.setVisibility(View.VISIBLE);
                    viewLineWalletHistory.setVisibility(View.GONE);
                    tracker.setScreenName("Redeem Wallet");
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else {
                    viewLineRedeem.setVisibility(View.GONE);
                    viewLineWalletHistory.setVisibility(View.VISIBLE);
                    tracker.setScreenName("Wallet History");
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FCMAlertData fcmAlertData = new FCMAlertData();
        Gson gson = new Gson();
        String notificationDataStr = getIntent().getStringExtra("notificationData");
        // Without a notificationData extra the string is null and Gson returns null, so both
        // checks below are skipped. When present, flag 3 opens page 1.
        fcmAlertData = gson.fromJson(notificationDataStr, FCMAlertData.class);
        Log.e("FCMAlertData", "==" + new Gson().toJson(fcmAlertData));
        if (fcmAlertData != null) {
            if (fcmAlertData.getFlag() == 3) {
                viewPagerWallet.setCurrentItem(1);
            }
        }
        if (fcmAlertData != null) {
            com.fenrofen.utils.Log.e("FCMAlertData", "===" + fcmAlertData.getUniqueId());
            // Every parsed notification, whatever its flag, is reported to the server as read
            // using its unique id.
            new CommonApiCalls(getApplicationContext()).notificationIsReadServerCall("1", fcmAlertData.getUniqueId(), false);
        }
    }


    @Override
    public void onClick(View view) {

        // The base class handles the click first; the switch then handles the three views
        // registered in initialization.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.relativeLayoutMenuWallet:
                // Hides the keyboard before the inherited toggle runs. A failure here is printed,
                // and the toggle still runs.
                try {
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                toggle();
                break;
            case R.id.relativeLayoutRedeem:

                //For MoEngage
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                // The two attributes are always set to opposite values, marking which tab was
                // tapped. When the page actually changes, setCurrentItem then fires onPageSelected
                // for the underline and screen tracking.
                payloadBuilder.putAttrBoolean("Wallet_History_Click", false)
                        .putAttrBoolean("Redeem_Click", true);
                moEHelper.trackEvent("Wallet_Screen", payloadBuilder);

                viewPagerWallet.setCurrentItem(0);
                break;
            case R.id.relativeLayoutwalletHistory:

                //For MoEngage
                PayloadBuilder payloadBuilder1 = new PayloadBuilder();
                payloadBuilder1.putAttrBoolean("Wallet_History_Click", true)
                        .putAttrBoolean("Redeem_Click", false);
                moEHelper.trackEvent("Wallet_Screen", payloadBuilder1);

                viewPagerWallet.setCurrentItem(1);
                break;
        }
    }

    /**
     * With isSilent true, the loader is skipped and both amounts stay visible. With false, any
     * open loader is replaced by a fresh one, the menu phone number is refreshed, and both amounts
     * are hidden until the reply arrives.
     */
    public void walletHistoryServerCall(final boolean isSilent) {

        if(!isSilent){
            if (LoadingBox.isDialogShowing()) {
                LoadingBox.dismissLoadingDialog();
            }
            LoadingBox.showLoadingDialog(this, Utils.getLoaderMessage());
            textViewPhoneNumberMenu.setText("" + Prefs.with(getApplicationContext()).getString("mobileNumber", ""));
            textViewAmountInRupees.setVisibility(View.GONE);
            textViewReferralAmountInRupees.setVisibility(View.GONE);
        }
            // The saved cookie string, empty when none is stored, is sent with the request
            // together with the app and Android versions.
            String cookies = Prefs.with(getApplicationContext()).getString("cokkiesInfo", "");
            Call<WalletHistoryResponseModel> call = RestClient.getApiServiceWithUserIdPassword(cookies).apiCallWalletHistory(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion());

            call.enqueue(new Callback<WalletHistoryResponseModel>() {
                @Override
                public void onResponse(Call<WalletHistoryResponseModel> call, Response<WalletHistoryResponseModel> response) {
                    // The amounts are made visible again before the null check, so an empty body
                    // still restores them, leaving their text unchanged.
                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                    }
                    WalletHistoryResponseModel walletHistoryResponseModel = response.body();
                    textViewAmountInRupees.setVisibility(View.VISIBLE);
                    textViewReferralAmountInRupees.setVisibility(View.VISIBLE);
                    if (walletHistoryResponseModel == null) {
                        return;
                    }
                    if (walletHistoryResponseModel.getResponseCode() == 200) {
                        Double balance_amount = walletHistoryResponseModel.getResponseModel().getMyWalletAmount();
                        // Formats to two decimals, truncating toward zero instead of rounding:
                        // 12.349 gives "12.34", 0.5 gives "0.50" and -1.009 gives "-1.00". The
                        // same formatter serves both balances.
                        DecimalFormat df = new DecimalFormat("0.00");
                        df.setRoundingMode(RoundingMode.DOWN);
                        String format = df.format(balance_amount);
                        textViewAmountInRupees.setText(Html.fromHtml("&#x20b9;  " + format));

                        Double referralBalanceAmount = walletHistoryResponseModel.getResponseModel().getReferralWalletAmount();
                        String formattedReferralBalanceAmount = df.format(referralBalanceAmount);
                        textViewReferralAmountInRupees.setText(Html.fromHtml("&#x20b9;  " + formattedReferralBalanceAmount));

                        // The loop runs i=0 then i=1, so the redeem listener is always refreshed
                        // before the history listener, with the same response object.
                        for (int i = 0; i < 2; i++) {
                            switch (i) {
                                case 0:
                                    redeemWalletListener.onRefreshFragment(walletHistoryResponseModel, getApplicationContext());
                                    break;
                                case 1:
                                    walletHistoryListener.onRefreshFragment(walletHistoryResponseModel, getApplicationContext());
                                    break;
                            }
                        }
                    } else if (walletHistoryResponseModel.getResponseCode() == 499 || walletHistoryResponseModel.getResponseCode() == 496) {
                        Utils.createAPILog("/wallet/UserWalletHistory", walletHistoryResponseModel.getResponseMessage());
                        Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                        Prefs.with(getApplicationContext()).save("cokkiesInfo", "");
                        Intent intent = new Intent(PurseActivity.this, SplashLoginScreenActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    } else if (walletHistoryResponseModel.getResponseCode() == 500) {
                        Utils.createAPILog("/wallet/UserWalletHistory", walletHistoryResponseModel.getResponseMessage());
                    } else if (walletHistoryResponseModel.getResponseCode() == 219) {
                        DialogPopup dialogPopup = new DialogPopup(0);
                        dialogPopup.alertPopup(PurseActivity.this, walletHistoryResponseModel.getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<WalletHistoryResponseModel> call, Throwable t) {
                    // On a network failure the message is logged, the amounts reappear with their
                    // previous text and the loader is closed.
                    Utils.createAPILog("/wallet/UserWalletHistory", t.getMessage());
                    textViewAmountInRupees.setVisibility(View.VISIBLE);
                    textViewReferralAmountInRupees.setVisibility(View.VISIBLE);
                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                    }
                }
            });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks MoEngage to show any in-app message for this screen each time it starts.
        MoEInAppHelper.getInstance().showInApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Wallet", "onResume");
        // Runs on every resume, including the first one after onCreate. The header and adapter are
        // reset to the My wallet, and history is reloaded with the loader shown. It is skipped
        // when offline or when onCreate skipped setup.
        if(passbookPagerAdapter != null && InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            selectMyWallet();
            unselectReferralWallet();
            passbookPagerAdapter.changeWallet(PaytmPassbookFragmentInterface.SelectedWallet.My);
            walletHistoryServerCall(false);
        }
    }

    @Override
    public void onBackPressed() {
        // On page 0 the redeem listener gets the first chance, and the screen goes to
        // HomeScreenActivity only when it returns false. From page 1 it goes home at once. In both
        // cases this activity finishes.
        if(viewPagerWallet.getCurrentItem() == 0) {
            if (!redeemWalletListener.onBackPress()) {
                startActivity(new Intent(PurseActivity.this, HomeScreenActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }else{
            startActivity(new Intent(PurseActivity.this, HomeScreenActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    /**
     * Stores the listener that receives redeem-page refreshes and back presses; a later call
     * replaces the earlier listener.
     */
    public void setFragmentUpdateWalletRedeemWalletInterface(FragmentUpdateWalletInterface fragmentUpdateRedeemWalletListener) {
        redeemWalletListener = fragmentUpdateRedeemWalletListener;
    }

    public void setFragmentUpdateWalletWalletInterfaceHistory(FragmentUpdateWalletInterface fragmentUpdateWalletHistoryListener) {
        walletHistoryListener = fragmentUpdateWalletHistoryListener;
    }

    @Override
    public void SelectedWallet(PaytmPassbookFragmentInterface.SelectedWallet selectedWallet) {
        if (selectedWallet.equals(PaytmPassbookFragmentInterface.SelectedWallet.My)){
            selectMyWallet();
            unselectReferralWallet();
        } else {
            selectReferralWallet();
            unselectMyWallet();
        }
    }

    /**
     * Callers always pair a select helper with the opposite unselect helper, so exactly one wallet
     * shows the primary colour and underline.
     */
    private void unselectMyWallet() {
        txtMyWallet.setTextColor(getResources().getColor(R.color.black_color));
        textViewAmountInRupees.setTextColor(getResources().getColor(R.color.black_color));
        viewLineMyWallet.setVisibility(View.GONE);
    }
    private void selectReferralWallet() {

        txtReferralWallet.setTextColor(getResources().getColor(R.color.primary_color));
        textViewReferralAmountInRupees.setTextColor(getResources().getColor(R.color.primary_color));
        viewLineReferralWallet.setVisibility(View.VISIBLE);
    }

    private void unselectReferralWallet() {

        txtReferralWallet.setTextColor(getResources().getColor(R.color.black_color));
        textViewReferralAmountInRupees.setTextColor(getResources().getColor(R.color.black_color));
        viewLineReferralWallet.setVisibility(View.GONE);
    }

    private void selectMyWallet() {

        txtMyWallet.setTextColor(getResources().getColor(R.color.primary_color));
        textViewAmountInRupees.setTextColor(getResources().getColor(R.color.primary_color));
        viewLineMyWallet.setVisibility(View.VISIBLE);
    }
}
