/*
 * Runs the home dashboard: a two-page pager holding the offer wall and offer status fragments, a
 * wallet figure, a first-run tutorial overlay, an optional bottom bar and a watch-and-earn video
 * bar. On each start while online, offerWallServerCall fetches the offer list, updates the wallet
 * and user attributes, may open the daily check-in dialog, passes the result to the fragment
 * refreshers registered through the two setters, and picks one rewarded-video provider from the
 * server's list. Each provider has an init method that loads an ad and rebinds videoLayout's
 * click, a ready flag that its show method requires, and callbacks that show videoOverlay while no
 * ad is loaded. A watch counter kept in preferences decides whether a tap first asks the server
 * through videoInfoApiHit or plays at once.
 */
package com.fenrofen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.MIntegralUser;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.inapp.MoEInAppHelper;
import com.fenrofen.dialogs.CheckInDialog;
import com.fenrofen.dialogs.VideoLockerDialog;
import com.fenrofen.enums.AdVideoSource;
import com.fenrofen.enums.RateUsSource;
import com.fenrofen.enums.VideoLockerCase;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.interfaces.AddressInterface;
import com.fenrofen.interfaces.FragmentActivityInterface;
import com.fenrofen.interfaces.FragmentRefreshInterface;
import com.fenrofen.interfaces.OfferListScrollListener;
import com.fenrofen.interfaces.RefreshOffersInterface;
import com.fenrofen.interfaces.RemoteConfigInterface;
import com.fenrofen.models.DailyRewardModel;
import com.fenrofen.models.VideoInfoResponse;
import com.fenrofen.obejctClasses.DealListClassModel;
import com.fenrofen.pagerAdapter.DashBoardPagerAdapter;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.DialogPopup;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.OnSwipeTouchListener;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.googleLocationUtils.CheckForGPS;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.fenrofen.utils.viewPagerAnimations.ViewPagerCustomDurationHelper;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreenActivity extends BaseActivity implements View.OnClickListener, AddressInterface, FragmentActivityInterface, OfferListScrollListener, RefreshOffersInterface, RemoteConfigInterface {


    /**
     * Tag for the AdColony callback logs and the offer wall response log; most other log calls in
     * this class pass their own tags.
     */
    private final static String logTag = HomeScreenActivity.class.getSimpleName();


    /**
     * Set by the first back press and cleared by a handler 2 seconds later; a second press while
     * it is still true calls finishAffinity.
     */
    boolean exitPending = false;

    RelativeLayout menuButtonLayout, dashOverlayLayout;
    LinearLayout walletButtonLayout, walletOverlayLayout, bannerOverlayLayout, offerOverlayLayout, offerStatusOverlayLayout, dotsLayout, videoLayout, videoBarLayout;
    RelativeLayout offerWallLayout, offerStatusLayout, swipeHintLayout;
    View videoOverlay;
    private ViewPager viewPager;
    Intent nextIntent;
    DashBoardPagerAdapter pagerAdapter;
    Tracker analyticsTracker;
    TextView offerWallText, offerStatusText, phocketChargeText, walletAmountText, walletOverlayText, belowUpdateArrowText, belowOfferArrowText,
            belowRewardArrowText, belowOfferStatusArrowText, swipeMessageText, watchEarnText;
    TextView referToText, earnText, referFriendToText, referText;
    View offerWallView, offerStatusView;
    ImageView dotIndicator1, dotIndicator2, dotIndicator3, dotIndicator4;
    RelativeLayout walletMainOverlay, updateMainOverlay, offerMainOverlay, rewardedVideoOverlay, offerStatusMainOverlay;

    /**
     * Supplied by the pager's fragments through setFragmentRefreshInterfaceOfferWall and
     * setFragmentRefreshInterfaceOfferStatus. The refresh loop in offerWallServerCall sits inside
     * a catch, but refreshOffers and the delayed retry button call offerWallRefresher directly, so
     * it must be registered before those run.
     */
    FragmentRefreshInterface offerWallRefresher, offerStatusRefresher;

    /**
     * Counts left swipes on the first-run overlay. It starts at 0 and onSwipeLeft increments
     * before its switch, so the first swipe lands on case 1.
     */
    int swipePosition = 0;

    public ViewPagerCustomDurationHelper viewPagerSlideBanner;


    /**
     * True between onStart and onStop.
     */
    boolean started;

    CheckForGPS gpsChecker;
    CheckInDialog checkInDialog;
    String city = "";
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    private static final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] contactsPermissions = new String[]{"android.permission.READ_CONTACTS"};

    /**
     * Each provider keeps a ready flag beside its ad object. The flag goes true when the provider
     * reports a loaded ad, or when videoInfoApiHit forces it after the server allows a video. It
     * goes false when the ad is shown. Each show method does nothing while its flag is false.
     */
    AppLovinIncentivizedInterstitial applovinAd;
    boolean applovinReady = false;

    StartAppAd startAppAd;
    boolean startAppReady = false;

    AdColonyInterstitial adColonyAd;
    boolean adColonyReady = false;

    ShowAdPlacementContent unityAd;
    boolean unityReady = false;
    LinearLayout dailyRewardLayout,playGamesLayout,bottomLayout;
    ImageView dailyRewardIcon,playGamesIcon;
    TextView dailyRewardText,playGamesText;

    BottomAppBar bottomAppBar;
    HideBottomViewOnScrollBehavior bottomBarBehavior;
    FloatingActionButton homeFab;
    /**
     * Read from Firebase Remote Config in onCreate. It is boxed, so setupBottomBar and
     * listScrolled unbox it, and both rely on onCreate having set it first.
     */
    Boolean bottomBarVisible;
    float cradleMargin,cradleCornerRadius;
    int fabAlignmentMode,fabAnimationMode;
    boolean extraFlag = false;
    boolean secondaryFlag = false;
    /**
     * Mirrors the server's video-lock flag from the last successful offer list; false when the
     * response carries no lock object.
     */
    boolean videoLocked = false;


    @Override
    public void videoProvider(List<Integer> videoProviders, DealListClassModel dealListClassModel) {
        if (videoProviders == null) {
            videoProviders = new ArrayList<Integer>();
            videoProviders.add(0);
        }
    }

    /**
     * Configures the AdColony SDK, installs the reward listener, requests one interstitial for the
     * zone and rebinds the video tap. configureAdColony runs again after every reward and after
     * every unfilled request, so the SDK always has a request in flight while AdColony is the
     * chosen provider.
     */
    private void configureAdColony() {
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setKeepScreenOn(true)
                .setGDPRConsentString("1")
                .setGDPRRequired(true);


        // The app ID comes first and the zone IDs follow; requestInterstitial below uses the first
        // zone.
        AdColony.configure( this, appOptions, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID", "YOUR_ADCOLONY_SECOND_ZONE_ID");

        final AdColonyAdOptions adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);

        // Runs when a watch earns a reward. It reports the source to the webhook, covers the video
        // bar because no ad is loaded now, drops the used ad, configures again to load the next
        // one and advances the watch counter.
        AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.d(logTag,"onReward");
                fetchAppConstants("ADCOLONY");
                videoOverlay.setVisibility(View.VISIBLE);
                adColonyAd = null;
                adColonyReady = false;
                configureAdColony();
                incrementVideoWatchCount();
            }
        };
        AdColony.setRewardListener( rewardListener );
        // Stays false until onRequestFilled delivers an ad, so a tap in the meantime does nothing.
        adColonyReady = false;
        // onRequestFilled stores the ad, marks it ready and uncovers the video bar; the remaining
        // callbacks only retry or log.
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adColonyReady = true;
                videoOverlay.setVisibility(View.GONE);
                adColonyAd = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(logTag,"onRequestNotFilled");
                // An unfilled zone is requested again every 2 seconds by reconfiguring, for as
                // long as the zone stays unfilled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        configureAdColony();
                    }
                },2000);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(logTag,"onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Inside the listener, this is the listener itself, so the replacement request
                // reports to the same callbacks. The ready flag is cleared because the expiring ad
                // can no longer be shown.
                AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID",this, adOptions);
                adColonyReady = false;
                Log.d(logTag,"onExpiring");
            }
        };
        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", listener, adOptions);
        // Each provider init sets its own click listener on videoLayout and replaces the one
        // before it, so the provider initialised last decides what a tap does. A counter of 0
        // routes the tap through the server check first; any other value plays the loaded ad at
        // once.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int videoCount = Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY",0);
                if (videoCount == 0) {
                    videoInfoApiHit(AdVideoSource.ADCOLONY);
                } else {
                    showAdColonyVideo();
                }
            }
        });
    }

    /**
     * Plays the loaded AdColony ad only when the ready flag is set. It tracks the Adjust and
     * MoEngage events, clears the flag so a second tap cannot replay the ad, and covers the video
     * bar until the next onRequestFilled.
     */
    private void showAdColonyVideo() {
        if (adColonyReady) {
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
            moEHelper.trackEvent("Watch_Video_Home");
            adColonyReady = false;
            videoOverlay.setVisibility(View.VISIBLE);
            adColonyAd.show();
        }
    }


    /**
     * Initialises the StartApp SDK with splash and automatic interstitials disabled, records the
     * user's consent with the current time, loads a rewarded video and rebinds the video tap the
     * same way as the other providers.
     */
    private void initStartApp() {
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);

        loadStartAppAd();

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int videoCount = Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY", 0);
                if (videoCount == 0) {
                    videoInfoApiHit(AdVideoSource.STARTAPP);
                } else {
                    showStartAppVideo();
                }
            }
        });


    }

    /**
     * Plays the loaded StartApp ad when ready. adDisplayed clears the flag, starts loading the
     * next ad at once and advances the watch counter. adHidden checks whether that next ad has
     * arrived yet.
     */
    private void showStartAppVideo() {
        if (startAppReady) {
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
            moEHelper.trackEvent("Watch_Video_Home");
            videoOverlay.setVisibility(View.VISIBLE);
            startAppAd.showAd(new AdDisplayListener() {
                // If the ad requested in adDisplayed has not arrived by the time the player
                // closes, the overlay stays up and the SDK is initialised again, which also loads
                // another ad. In either case the source is reported to the webhook.
                @Override
                public void adHidden(Ad ad) {
                    Log.d("","");
                    if (!startAppReady) {
                        startAppAd = null;
                        startAppReady = false;
                        videoOverlay.setVisibility(View.VISIBLE);
                        initStartApp();
                    }
                    fetchAppConstants("STARTAPP");
                }

                @Override
                public void adDisplayed(Ad ad) {
                    Log.d("","");
                    startAppReady = false;
                    loadStartAppAd();
                    incrementVideoWatchCount();

                }

                @Override
                public void adClicked(Ad ad) {
                    Log.d("","");
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.d("","");
                }
            });
        }
    }

    /**
     * Each load creates a new StartAppAd and replaces the field, so showStartAppVideo always plays
     * the most recent load. On a failed load the flag stays false and the overlay keeps covering
     * the bar.
     */
    private void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppReady = true;
                videoOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }


    /**
     * Covers the video bar and clears any held content before initialising Unity Monetization. The
     * ad becomes ready only through onPlacementContentReady.
     */
    private void initUnityAds() {
        videoOverlay.setVisibility(View.VISIBLE);
        unityReady = false;
        unityAd = null;

        UnityMonetization.initialize(HomeScreenActivity.this, "YOUR_UNITY_GAME_ID", new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                Log.d("","");
                // Marks ready only when the rewardedVideo placement reports ready and the
                // delivered content is of type SHOW_AD, which makes the cast below valid. Other
                // placements or content types are ignored.
                if (UnityMonetization.isReady("rewardedVideo")) {
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        unityReady = true;
                        unityAd = (ShowAdPlacementContent) placementContent;

                        // The view change is posted with runOnUiThread, as in onAdFinished, so it
                        // runs on the main thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoOverlay.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
                Log.d("","");
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                Log.d("","");
            }
        },false);

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int videoCount = Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY",0);
                if (videoCount == 0) {
                    videoInfoApiHit(AdVideoSource.UNITY);
                } else {
                    showUnityVideo();
                }
            }
        });
    }

    /**
     * Plays the held Unity placement when ready. onAdStarted drops the content, so by onAdFinished
     * unityAd is null unless onPlacementContentReady stored new content meanwhile. In the null
     * case the SDK is initialised again on the main thread to load the next ad.
     */
    private void showUnityVideo() {
        if (unityReady) {
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
            moEHelper.trackEvent("Watch_Video_Home");
            unityAd.show(this, new IShowAdListener() {
                @Override
                public void onAdStarted(String placementId) {
                    Log.d("","");
                    unityReady = false;
                    unityAd = null;
                }

                // Every finish advances the watch counter, whatever the finish state is, and then
                // reports the source to the webhook.
                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState state) {
                    Log.d("","");
                    incrementVideoWatchCount();

                    if (unityAd == null) {
                        unityReady = false;
                        unityAd = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoOverlay.setVisibility(View.VISIBLE);
                                initUnityAds();
                            }
                        });
                    } else {
                        videoOverlay.setVisibility(View.GONE);
                        unityReady = true;
                    }
                    fetchAppConstants("UNITY");
                }
            });
        }
    }

    /**
     * Asks the server whether a video may play now. It shows a loading box and sends the stored
     * session cookie with the app and Android versions. On 200 with showVideo true, the ready flag
     * of the requested source is forced on and its show method runs. With showVideo false, every
     * ready flag is cleared and a lock dialog is picked from the offer cap.
     */
    public void videoInfoApiHit(AdVideoSource videoSource) {
        LoadingBox.showLoadingDialog(HomeScreenActivity.this,"");
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallVideoInfoHome(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<VideoInfoResponse>() {
            @Override
            public void onResponse(Call<VideoInfoResponse> call, Response<VideoInfoResponse> response) {
                VideoInfoResponse videoInfoResponse = response.body();
                // The loading box is dismissed before the null check, so an empty body still
                // closes it and then ends the flow with no dialog.
                if(LoadingBox.isDialogShowing()){
                    LoadingBox.dismissLoadingDialog();
                }
                if (videoInfoResponse == null) {
                    return;
                }
                // Any response code other than 200, or a null showVideo, ends the flow silently.
                if (videoInfoResponse.getResponseCode() == 200) {
                    if (videoInfoResponse.getOutput().isShowVideo() != null) {
                        if (videoInfoResponse.getOutput().isShowVideo()) {
                            if (videoSource == AdVideoSource.UNITY) {
                                unityReady = true;
                                showUnityVideo();
                            } else  if (videoSource == AdVideoSource.STARTAPP){
                                startAppReady = true;
                                showStartAppVideo();
                            } else if(videoSource == AdVideoSource.ADCOLONY) {
                                adColonyReady = true;
                                showAdColonyVideo();
                            } else if(videoSource == AdVideoSource.APPLOVIN) {
                                applovinReady = true;
                                showApplovin();
                            }
                        } else {
                            // Clearing all four flags keeps the loaded ads from playing until each
                            // provider reports a new ad. offersInList is the deal count that
                            // offerWallServerCall saved from the last offer list, or 0 if none was
                            // saved.
                            applovinReady = unityReady = startAppReady = adColonyReady = false;
                            Integer stdCount = null;
                            Integer offerCount = 0;
                            Integer lowerLimit = null;
                            Integer upperLimit = null;
                            // The dialog text comes from three server popups. popUp1 has every
                            // "%d" replaced with the remaining count; the replacement is literal
                            // text, not a format call.
                            Integer offersInList = Prefs.with(getApplicationContext()).getInt("OFFERSCOUNT_IN_OFFERLIST",0);
                            if (videoInfoResponse.getOutput().getOfferCount() != null) {
                                offerCount = videoInfoResponse.getOutput().getOfferCount();
                            }
                            if (videoInfoResponse.getOutput().getOfferCap().getLowerLimit() != null) {
                                lowerLimit = videoInfoResponse.getOutput().getOfferCap().getLowerLimit();
                            }
                            if (videoInfoResponse.getOutput().getOfferCap().getUpperLimit() != null) {
                                upperLimit = videoInfoResponse.getOutput().getOfferCap().getUpperLimit();
                            }

                            // With only an upper limit, a full list unlocks popUp1. For example,
                            // upperLimit 5, offersInList 6 and offerCount 2 gives OFFERSAVAILABLE
                            // with "3". A list of 1 to 4 gives SOMEOFFERS, and 0 gives ZEROOFFERS.
                            if (lowerLimit == null && upperLimit != null) {
                                if (offersInList >= upperLimit) {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp1().replace("%d",""+(upperLimit-offerCount));
                                    showVideoDialog(VideoLockerCase.OFFERSAVAILABLE, popupMsg);
                                } else if (offersInList < upperLimit && offersInList > 0) {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp3();
                                    showVideoDialog(VideoLockerCase.SOMEOFFERS, popupMsg);
                                } else {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp2();
                                    showVideoDialog(VideoLockerCase.ZEROOFFERS, popupMsg);
                                }
                            } else if (upperLimit == null) {
                                    // Without an upper limit, the zero-offers message is shown
                                    // whatever the lower limit or the list size is.
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp2();
                                    showVideoDialog(VideoLockerCase.ZEROOFFERS, popupMsg);
                            } else if (upperLimit != null && lowerLimit != null) {
                                // With both limits, the threshold is the size of the inclusive
                                // range. For example, lowerLimit 3 and upperLimit 7 give stdCount
                                // 5. A list of 5 or more shows popUp1 with stdCount minus
                                // offerCount, a list of 1 to 4 shows popUp3, and an empty list
                                // shows popUp2.
                                stdCount = upperLimit - lowerLimit + 1;
                                if (offersInList >= stdCount) {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp1().replace("%d",""+(stdCount-offerCount));
                                    showVideoDialog(VideoLockerCase.OFFERSAVAILABLE, popupMsg);
                                } else if (offersInList < stdCount && offersInList > 0) {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp3();
                                    showVideoDialog(VideoLockerCase.SOMEOFFERS, popupMsg);
                                } else {
                                    String popupMsg = videoInfoResponse.getOutput().getMessage().getPopUp2();
                                    showVideoDialog(VideoLockerCase.ZEROOFFERS, popupMsg);
                                }
                            }
                        }
                    }
                }
            }

            // A network failure only closes the loading box; the tap has no further effect.
            @Override
            public void onFailure(Call<VideoInfoResponse> call, Throwable t) {
                if(LoadingBox.isDialogShowing()){
                    LoadingBox.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Opens the lock dialog, which cannot be dismissed by the back key or by an outside touch,
     * stretches it to full width and then fills it for the given case and message.
     */
    public void showVideoDialog(VideoLockerCase videoLockerCase, String popupMsg) {
        VideoLockerDialog videoLockerDialog = new VideoLockerDialog(this);
        videoLockerDialog.show();
        videoLockerDialog.setCancelable(false);
        videoLockerDialog.setCanceledOnTouchOutside(false);
        videoLockerDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        videoLockerDialog.setDialogAccToCase(videoLockerCase, popupMsg);
    }



    /**
     * Plays the AppLovin rewarded ad when ready. The saved APPLOVIN_WATCHING_VIDEO flag tells the
     * next onStart to skip the offer-list reload once. userKey is read here on the calling thread,
     * from the value offerWallServerCall last saved.
     */
    public void showApplovin() {

        if (applovinReady) {
            Adjust.trackEvent(new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"));
            moEHelper.trackEvent("Watch_Video_Home");
            Prefs.with(this).save("APPLOVIN_WATCHING_VIDEO", true);
            String userKey = ""+Prefs.with(getApplicationContext()).getInt("USER_KEY",0);
            // The work runs on a new thread because the token request with a sender ID and scope
            // is a blocking Firebase call that may throw IOException. If that call throws, the ad
            // is not shown and the stack trace is printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
                        Log.d("","");
                        applovinAd.show(HomeScreenActivity.this, new AppLovinAdRewardListener() {
                            @Override
                            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                                Log.d("","");
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("userID", Prefs.with(getApplicationContext()).getString("deviceId", ""));
                                    object.put("adID", ""+ad.getAdIdNumber());
                                    object.put("timeStamp", new Date());
                                    object.put("user_key", userKey);
                                    object.put("dt", FirebaseInstanceId.getInstance().getToken());
                                    applovinAd.setUserIdentifier(object.toString());
                                    Date date = new Date();
                                    // The offsets are needed because Date's getters count years
                                    // from 1900 and months from 0; for example, getMonth() of 0
                                    // gives month 1.
                                    int year = date.getYear()+1900;
                                    int month = date.getMonth()+1;
                                    int currentDate = date.getDate();
                                    Log.d("DateSpinner: ",""+year+"-"+month+"-"+currentDate);
                                    String selectedMonthDate = year+"-"+month+"-"+currentDate;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Date", selectedMonthDate);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                                Log.d("","");
                            }

                            @Override
                            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                                Log.d("","");
                            }

                            @Override
                            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                                Log.d("","");
                            }

                            @Override
                            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                                Log.d("","");
                            }
                        }, new AppLovinAdVideoPlaybackListener() {
                            @Override
                            public void videoPlaybackBegan(AppLovinAd ad) {
                                Log.d("","");
                                Utils.createEvent(getApplicationContext(), "video_start", null);
                            }

                            // The watch counter moves only on a full watch, while the start and
                            // end events are logged either way. The bar is covered right away, and
                            // the next preload starts 200 ms later.
                            @Override
                            public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                                if (fullyWatched) {
                                    incrementVideoWatchCount();
                                }
                                Utils.createEvent(getApplicationContext(), "video_end", null);
                                Log.d("AppLovinSDK", "FullyWatched: " + fullyWatched);
                                Log.d("AppLovinSDK", "PercentageWatched: " + percentViewed);
                                applovinReady = false;
                                videoOverlay.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        applovinReady = false;
                                        preloadApplovinAd();
                                        Date date = new Date();
                                        int year = date.getYear()+1900;
                                        int month = date.getMonth()+1;
                                        int currentDate = date.getDate();
                                        Log.d("DateSpinner: ",""+year+"-"+month+"-"+currentDate);
                                        String selectedMonthDate = year+"-"+month+"-"+currentDate;
                                        if (fullyWatched) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Date", selectedMonthDate);
                                        }

                                    }
                                }, 200);

                            }
                        }, new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                                Log.d("","");

                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                                Log.d("","");
                            }
                        }, new AppLovinAdClickListener() {
                            @Override
                            public void adClicked(AppLovinAd ad) {
                                Log.d("","");
                                Utils.createEvent(getApplicationContext(), "video_ad_click", null);

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Initialises the AppLovin SDK, creates the rewarded interstitial with a fixed starting user
     * identifier that a verified reward later replaces, preloads the first ad and rebinds the
     * video tap.
     */
    private void initApplovin() {
        AppLovinSdk.initializeSdk( this );
        applovinAd = AppLovinIncentivizedInterstitial.create( this );
        applovinAd.setUserIdentifier("coolUser123");
        preloadApplovinAd();

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int videoCount = Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY",0);
                if (videoCount == 0) {
                    videoInfoApiHit(AdVideoSource.APPLOVIN);
                } else {
                    showApplovin();
                }
            }
        });
    }

    /**
     * Advances the watch counter modulo Utils.VIDEO_WATCH_LIMIT, so the value always stays in 0 to
     * limit minus 1. With a limit of 3, for example, the counter goes 0, 1, 2, 0, and each wrap to
     * 0 sends the next tap through the server check in videoInfoApiHit.
     */
    private void incrementVideoWatchCount() {
        int count = Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY", 0);
        count = (count + 1) % Utils.VIDEO_WATCH_LIMIT;
        Prefs.with(getApplicationContext()).save("VIDEO_WATCH_KEY", count);
        Prefs.with(getApplicationContext()).getInt("VIDEO_WATCH_KEY",0);
    }

    /**
     * A received ad sets the ready flag and uncovers the bar. A failed preload leaves both
     * unchanged, and nothing here tries again.
     */
    private void preloadApplovinAd() {
        applovinAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                applovinReady = true;
                videoOverlay.setVisibility(View.GONE);
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }

    /**
     * Reports which provider paid a reward, together with a user identifier built from a salt
     * string. Both the response and any failure are only logged.
     */
    private void fetchAppConstants(String source) {
        RestClient.webhook().apiVideoSwitch(source, Utils.getUserIdentifier(Utils.getSaltString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("","");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("","");
            }
        });
    }

    /**
     * Sets up the dashboard. bindViews has to run before setFontUI and setupBottomBar, since both
     * use the views it binds, and bottomBarVisible has to be read before setupBottomBar checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dashboard_screen);

        // Reset on every creation, so a new activity always loads offers in onStart even if an
        // earlier AppLovin watch left the flag true.
        Prefs.with(this).save("APPLOVIN_WATCHING_VIDEO", false);
        Utils.createEvent(getApplicationContext(),"screen_view_home_Activity",null);
        Utils.showInAppNotif(this);
        if(Prefs.with(this).getBoolean("SHOW_REFERRED_POPUP",false))
            Utils.showReferralBonusPopUp(this);
        bottomBarVisible = FirebaseRemoteConfig.getInstance().getBoolean("phocketcharge_bottom_bar_visibility");
        AppLovinSdk.initializeSdk( getApplicationContext() );


        // An intent carrying openRayJump true opens the Mintegral offer wall at once, titled with
        // titleRayJump when present and "Offers" otherwise.
        if(getIntent().hasExtra("openRayJump")){
            boolean openRayJump = getIntent().getBooleanExtra("openRayJump", false);
            String title = "Offers";
            if(getIntent().hasExtra("titleRayJump")){
                title = getIntent().getStringExtra("titleRayJump");
            }
            if(openRayJump){
              showMessageDialog(title);
            }


        }
        AudienceNetworkAds.initialize(this);
        Prefs.with(this).save("saveProfileInfo", true);

        Utils.classFlag = 0;
        updateUI(Utils.classFlag);
        // The slide banner is hidden here, and the offer list's banner settings leave it hidden as
        // well.
        bindViews();
        viewPagerSlideBanner.setVisibility(View.GONE);

        setFontUI();
        setupBottomBar();
    }

    /**
     * Shows or hides the bottom bar, home button and bottom layout together according to the
     * remote flag, then records the bar's cradle and button settings and wires the two shortcuts.
     */
    private void setupBottomBar() {
        if(!bottomBarVisible) {
            bottomAppBar.setVisibility(View.GONE);
            homeFab.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomAppBar.setVisibility(View.VISIBLE);
            homeFab.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        cradleMargin = bottomAppBar.getFabCradleMargin();
        cradleCornerRadius = bottomAppBar.getFabCradleRoundedCornerRadius();
        fabAlignmentMode = bottomAppBar.getFabAlignmentMode();
        fabAnimationMode = bottomAppBar.getFabAnimationMode();
        // An empty listener still makes the layout clickable, so taps on its empty space are used
        // up there and do not reach the views underneath.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both shortcuts log a MoEngage event, open their screen and finish this one.
        // Refer-and-earn slides in from the left and games slide in from the right.
        dailyRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    moEHelper.trackEvent("Refer_and_Earn_Bottom_Bar_Click");
                    Intent intent = new Intent(HomeScreenActivity.this, ReferToEarnFragmentActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        playGamesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moEHelper.trackEvent("Play_Games_Bottom_Bar_Click");
                Intent intent = new Intent(HomeScreenActivity.this, GamingHomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Initialises the Mintegral SDK, reports a user with a custom field, sets the wall's colours
     * and title and starts the wall over this activity.
     */
    private void showMessageDialog(String title){
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        sdk.init(sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY"), this);
        MIntegralUser user = new MIntegralUser();
        user.setCustom("userId");
        sdk.reportUser(user);
        // The properties map for this unit is filled before the handler is built, so the colours
        // and the title take effect when the wall starts.
        Map<String, Object> wallProperties = MtgWallHandler.getWallProperties("YOUR_MINTEGRAL_UNIT_ID");
        wallProperties.put("wall_tab_background_id", R.color.primary_color);
        wallProperties.put("wall_title_background_color", R.color.primary_color);
        wallProperties.put("wall_title_logo_text",title);
        wallProperties.put("wall_tab_selected_text_color","#ffffff");
        wallProperties.put("wall_tab_unselected_text_color","#ffffff");
        wallProperties.put("wall_tab_line_background_id",R.color.white_color);
        MtgWallHandler wallHandler = new MtgWallHandler(wallProperties, this);
        wallHandler.startWall();
    }

    /**
     * Binds every view, sets up the pager and its tutorial overlays, routes clicks to onClick, and
     * then acts on any notification payload in the launching intent.
     */
    private void bindViews() {
        analyticsTracker = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();
        viewPager = findViewById(R.id.pager);
        menuButtonLayout = findViewById(R.id.relativeLayoutMenuBtn);
        offerWallLayout = findViewById(R.id.relativeLayoutOfferWall);
        offerStatusLayout = findViewById(R.id.relativeLayoutOfferStatus);
        dashOverlayLayout = findViewById(R.id.relativeLayoutMainOverLayDash);
        swipeHintLayout = findViewById(R.id.relativeSwipeToNextSlide);
        walletButtonLayout = findViewById(R.id.linearLayoutWalletBtnOffer);
        walletOverlayLayout = findViewById(R.id.linearLayoutWalletOverLay);
        bannerOverlayLayout = findViewById(R.id.linearLayoutOverlayBanner);
        offerOverlayLayout = findViewById(R.id.linearLayoutOfferOverLay);
        dotsLayout = findViewById(R.id.linearLayoutDots);
        videoLayout = findViewById(R.id.videoLayout);
        videoBarLayout = findViewById(R.id.layoutVideoBar);
        videoOverlay = findViewById(R.id.video_overlay);
        offerStatusOverlayLayout = findViewById(R.id.linearLayoutofferStatusOverLay);
        watchEarnText = findViewById(R.id.textWatchandEarn);
        walletAmountText = findViewById(R.id.textViewWalletAmountOffer);
        phocketChargeText = findViewById(R.id.textViewPhocketCharge);
        referToText = findViewById(R.id.textViewReferTo);
        earnText = findViewById(R.id.textViewEarn);
        referFriendToText = findViewById(R.id.textViewReferFriendTo);
        referText = findViewById(R.id.textViewRefer);
        offerWallText = findViewById(R.id.textViewOfferWall);
        offerStatusText = findViewById(R.id.textViewOfferStatus);
        walletOverlayText = findViewById(R.id.textViewWalletOverLayDash);
        belowUpdateArrowText = findViewById(R.id.textViewBelowUpdateArrow);
        belowOfferArrowText = findViewById(R.id.textViewBelowOfferArrow);
        belowRewardArrowText = findViewById(R.id.textViewBelowRewardArrow);
        belowOfferStatusArrowText = findViewById(R.id.textViewBelowOfferStatusArrow);
        swipeMessageText = findViewById(R.id.textViewSwipeMsg);
        offerWallView = findViewById(R.id.viewOfferWall);
        offerStatusView = findViewById(R.id.viewOfferStatus);
        dotIndicator1 = findViewById(R.id.imageViewDot1);
        dotIndicator2 = findViewById(R.id.imageViewDot2);
        dotIndicator3 = findViewById(R.id.imageViewDot3);
        dotIndicator4 = findViewById(R.id.imageViewDot4);

        walletMainOverlay = findViewById(R.id.relativeLayoutWalletMainOverLay);
        updateMainOverlay = findViewById(R.id.relativeLayoutUpdateMainOverLay);
        offerMainOverlay = findViewById(R.id.relativeLayoutOfferMainOverLay);
        rewardedVideoOverlay = findViewById(R.id.relativeLayoutRewardedVideoOverLay);
        offerStatusMainOverlay = findViewById(R.id.relativeLayoutOfferStatusOverLayMain);

        viewPagerSlideBanner = findViewById(R.id.viewPagerSlideBanner);

        dailyRewardLayout = findViewById(R.id.dailyRewardLayout);
        playGamesLayout = findViewById(R.id.playGamesLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        dailyRewardIcon = findViewById(R.id.dailyRewardImg);
        playGamesIcon = findViewById(R.id.playGamesImg);
        dailyRewardText = findViewById(R.id.dailyRewardTxt);
        playGamesText = findViewById(R.id.playGamesTxt);

        bottomAppBar = findViewById(R.id.bar);
        bottomBarBehavior = (HideBottomViewOnScrollBehavior) bottomAppBar.getBehavior();
        homeFab = findViewById(R.id.fabHome);

        /**
         * Pager adapter for the offer wall and offer status pages
         * */
        pagerAdapter = new DashBoardPagerAdapter(getFragmentManager(), this,this,null);
        viewPager.setAdapter(pagerAdapter);

        // Set the number of pages that should be retained to either side of
        // the current page in the view hierarchy in an idle state.
        int limit = pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1;
        viewPager.setCurrentItem(0);
        // With two pages the limit is 1, so neither page is destroyed while the other is shown.
        // The formula never gives less than 1.
        viewPager.setOffscreenPageLimit(limit);

        // First-run tutorial overlay
        if (!Prefs.with(this).getBoolean("isFirstTimeOfferWall", true)) {
            // Once the tutorial is finished, the whole overlay stays hidden; on the first run the
            // swipe hint, wallet step and dots show.
            dashOverlayLayout.setVisibility(View.GONE);
        } else {
            swipeHintLayout.setVisibility(View.VISIBLE);
            walletMainOverlay.setVisibility(View.VISIBLE);
            dotsLayout.setVisibility(View.VISIBLE);
        }
        // Each left swipe moves the tutorial forward one step. Step 1 shows the update overlay and
        // removes the swipe hint, step 2 shows the offer overlay, and step 3 fades the overlay
        // out, saves the finished flag and shows the mail status once. Later swipes fall to the
        // default and change nothing.
        dashOverlayLayout.setOnTouchListener(new OnSwipeTouchListener(HomeScreenActivity.this) {

            public void onSwipeRight() {
            }

            public void onSwipeLeft() {
                ++swipePosition;
                Animation animation;
                switch (swipePosition) {
                    case 0:
                        Log.d("DashBoardActivity", "position 0 " + swipePosition);
                        showOverlay(walletMainOverlay);
                        highlightDot(dotIndicator1);
                        break;
                    case 1:
                        Log.d("DashBoardActivity", "position 1 " + swipePosition);
                        showOverlay(updateMainOverlay);
                        swipeHintLayout.setVisibility(View.GONE);
                        highlightDot(dotIndicator2);
                        break;
                    case 2:
                        Log.d("DashBoardActivity", "position 1 " + swipePosition);
                        showOverlay(offerMainOverlay);
                        highlightDot(dotIndicator3);
                        break;
                    case 3:
                        Log.d("DashBoardActivity", "position 3 " + swipePosition);
                        offerMainOverlay.setVisibility(View.GONE);
                        rewardedVideoOverlay.setVisibility(View.GONE);
                        dotsLayout.setVisibility(View.GONE);
                        animation = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.fade_out);
                        dashOverlayLayout.startAnimation(animation);
                        dashOverlayLayout.setVisibility(View.GONE);
                        Prefs.with(HomeScreenActivity.this).save("isFirstTimeOfferWall", false);
                        showMailStatus();
                        break;
                    default:
                        break;
                }
            }

            public void onSwipeTop() {

            }

            public void onSwipeBottom() {

            }

        });


        menuButtonLayout.setOnClickListener(this);
        offerWallLayout.setOnClickListener(this);
        offerStatusLayout.setOnClickListener(this);
        walletButtonLayout.setOnClickListener(this);
        referText.setOnClickListener(this);

        // Selecting a page shows only that page's underline and sends an analytics screen view.
        // Both labels are set to white in either case.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    offerWallText.setTextColor(getResources().getColor(R.color.white_color));
                    offerStatusText.setTextColor(getResources().getColor(R.color.white_color));
                    offerWallView.setVisibility(View.VISIBLE);
                    offerStatusView.setVisibility(View.INVISIBLE);

                    analyticsTracker.setScreenName("Offer Wall");
                    analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else {
                    offerWallText.setTextColor(getResources().getColor(R.color.white_color));
                    offerStatusText.setTextColor(getResources().getColor(R.color.white_color));
                    offerWallView.setVisibility(View.INVISIBLE);
                    offerStatusView.setVisibility(View.VISIBLE);

                    analyticsTracker.setScreenName("Offer Status");
                    analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());

                    /**
                     * When Status screen is opened first time, tutorial overlay should be shown
                     */
                    if (Prefs.with(HomeScreenActivity.this).getBoolean("isFirstTimeOfferStatus", true)) {
                        dashOverlayLayout.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.fade_in_splash);
                        dashOverlayLayout.startAnimation(animation);
                        offerStatusMainOverlay.setVisibility(View.VISIBLE);

                        // Replaces the overlay's tutorial listener, so from here on a single left
                        // swipe fades the overlay out and saves the status flag, whatever wall
                        // tutorial step was showing.
                        dashOverlayLayout.setOnTouchListener(new OnSwipeTouchListener(HomeScreenActivity.this) {

                            public void onSwipeRight() {
                            }

                            public void onSwipeLeft() {
                                Log.d("DashBoardActivity", "left");
                                Animation animation = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.fade_out_100);
                                dashOverlayLayout.startAnimation(animation);
                                dashOverlayLayout.setVisibility(View.GONE);
                                Prefs.with(HomeScreenActivity.this).save("isFirstTimeOfferStatus", false);
                            }

                        });
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Gson returns null for a missing extra, so an intent without notificationData skips all
        // three branches. Flag 2 opens the status page, flag 7 opens the rate dialog, and any
        // payload is marked as read on the server.
        Gson gson = new Gson();
        FCMAlertData alertData = new FCMAlertData();
        alertData = gson.fromJson(getIntent().getStringExtra("notificationData"), FCMAlertData.class);
        if (alertData != null && alertData.getFlag()==2) {
            viewPager.setCurrentItem(1);
        } else if (alertData != null && alertData.getFlag()==7) {
            rateUsDialog(null,RateUsSource.NOTIFICATION);
        }
        if (alertData != null) {
            Log.e("FCMAlertData","==="+alertData.getUniqueId());
            new CommonApiCalls(getApplicationContext()).notificationIsReadServerCall("1", alertData.getUniqueId(), false);


        }
    }

    /**
     * Resets all four tutorial dots to unfilled before filling the given one, so only one dot is
     * ever shown filled.
     */
    private void highlightDot(ImageView dot) {
        dotIndicator1.setBackgroundResource(R.drawable.unfilled);
        dotIndicator2.setBackgroundResource(R.drawable.unfilled);
        dotIndicator3.setBackgroundResource(R.drawable.unfilled);
        dotIndicator4.setBackgroundResource(R.drawable.unfilled);
        dot.setBackgroundResource(R.drawable.filled);
    }

    /**
     * Fades out whichever of the four wall overlays is visible and fades the given one in.
     * INVISIBLE keeps each faded view's space in the layout; the offer-status overlay is not
     * touched here.
     */
    private void showOverlay(RelativeLayout relativeLayout) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        if (walletMainOverlay.getVisibility() == View.VISIBLE) {
            walletMainOverlay.startAnimation(animation);
            walletMainOverlay.setVisibility(View.INVISIBLE);
        }
        if (updateMainOverlay.getVisibility() == View.VISIBLE) {
            updateMainOverlay.startAnimation(animation);
            updateMainOverlay.setVisibility(View.INVISIBLE);
        }
        if (offerMainOverlay.getVisibility() == View.VISIBLE) {
            offerMainOverlay.startAnimation(animation);
            offerMainOverlay.setVisibility(View.INVISIBLE);
        }
        if (rewardedVideoOverlay.getVisibility() == View.VISIBLE) {
            rewardedVideoOverlay.startAnimation(animation);
            rewardedVideoOverlay.setVisibility(View.INVISIBLE);
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.startAnimation(animation);
    }

    public void setFontUI() {
        phocketChargeText.setTypeface(FontHelperClass.dinProRegular(this));
        offerStatusText.setTypeface(FontHelperClass.dinProRegular(this));
        offerWallText.setTypeface(FontHelperClass.dinProRegular(this));
        walletAmountText.setTypeface(FontHelperClass.dinProRegular(this));
        walletOverlayText.setTypeface(FontHelperClass.dinProRegular(this));
        belowUpdateArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        belowRewardArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        belowOfferStatusArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        belowOfferArrowText.setTypeface(FontHelperClass.dinProRegular(this));
        swipeMessageText.setTypeface(FontHelperClass.dinProRegular(this));
        watchEarnText.setTypeface(FontHelperClass.dinProMedium(this));

        dailyRewardText.setTypeface(FontHelperClass.dinProMedium(this));
        playGamesText.setTypeface(FontHelperClass.dinProMedium(this));


    }

    /*
     * Click Events
     * */
    @Override
    public void onClick(View view) {
        // The base class handles its click first, so views it owns keep working; the switch then
        // handles the views this screen registered in bindViews.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.relativeLayoutMenuBtn:
                toggle();
                break;
            case R.id.linearLayoutWalletBtnOffer:
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrBoolean("Home",true).putAttrBoolean("SideBar",false);
                moEHelper.trackEvent("Wallet_View",builder);
                Utils.createEvent(getApplicationContext(),"wallet_from_wall",null);
                nextIntent = new Intent(HomeScreenActivity.this, PurseActivity.class);
                startActivity(nextIntent);
                // Leaving for the wallet finishes this activity, so the dashboard is created
                // again, with a fresh offer load, when the user comes back.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.relativeLayoutOfferWall:
                viewPager.setCurrentItem(0);
                break;
            case R.id.relativeLayoutOfferStatus:
                viewPager.setCurrentItem(1);
                break;
            case R.id.textViewRefer:
                nextIntent = new Intent(HomeScreenActivity.this, ReferToEarnFragmentActivity.class);
                startActivity(nextIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the offer list and applies it to the whole screen. The video bar first follows the
     * saved HIDE_VIDEO value, which defaults to hidden, so it does not flash before the response
     * decides. retryCount limits automatic retries after a failure.
     */
    public void offerWallServerCall(boolean userReward) {
        // textViewPhoneNumberMenu is not declared in this class; it is filled with the saved
        // mobile number before the request.
        textViewPhoneNumberMenu.setText("" + Prefs.with(getApplicationContext()).getString("mobileNumber", ""));

        String cookiesInfo = Prefs.with(getApplicationContext()).getString("cokkiesInfo", "");
        JSONObject jObj = new JSONObject();

        try {
            jObj.put("sdk", Utils.getAndroidVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urlApi = jObj.toString();


        Prefs.with(getApplicationContext()).getString("cokkiesInfo", "");
        String cookie = CookieManager.getInstance().getCookie("cokkiesInfo");
        if (Prefs.with(this).getBoolean("HIDE_VIDEO", true)) {
            videoBarLayout.setVisibility(View.GONE);
        } else {
            videoBarLayout.setVisibility(View.VISIBLE);
        }
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallOfferWall(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<DealListClassModel>() {
            @Override
            public void onResponse(Call<DealListClassModel> call, Response<DealListClassModel> response) {
                DealListClassModel dealListClassModel = response.body();
                // A missing body ends the call with no UI change and no retry.
                if (dealListClassModel == null) {
                    return;
                }
                // A refused session can come without output; its code is handled below.
                if (dealListClassModel.getOutput() != null) {
                    String packageName = dealListClassModel.getOutput().getPackageName();
                    Prefs.with(getApplicationContext()).save("APP_PACKAGE_NAME",packageName);
                    Log.e("dealListClassModel Response==", "" + new Gson().toJson(dealListClassModel));
                    Log.d(logTag,"offer wall ads : "+new Gson().toJson(dealListClassModel.getOutput().getMobileAds()));
                }

                // Only a 200 updates wallet figures, video setup and fragments. The output is read
                // here without a null check, unlike the logging block above.
                if (dealListClassModel.getResponseCode() == 200) {

                    if (dealListClassModel.getOutput().getMainWalletAmount() != null) {
                        moEHelper.setUserAttribute("Main_Wallet_Amount",dealListClassModel.getOutput().getMainWalletAmount());
                    }
                    if (dealListClassModel.getOutput().getReferralWalletAmount() != null) {
                        moEHelper.setUserAttribute("Referral_Wallet_Amount",dealListClassModel.getOutput().getReferralWalletAmount());
                    }
                    // The total is the two amounts parsed as floats and added, then stored as
                    // text; for example, "10.5" and "2" give "12.5".
                    if (dealListClassModel.getOutput().getMainWalletAmount() != null && dealListClassModel.getOutput().getReferralWalletAmount() != null) {
                        moEHelper.setUserAttribute("Total_Wallet_Balance",String.valueOf((Float.valueOf(dealListClassModel.getOutput().getMainWalletAmount()) +
                                Float.valueOf(dealListClassModel.getOutput().getReferralWalletAmount()))));
                    }
                    if (dealListClassModel.getOutput().getDealsListModel() != null) {
                        moEHelper.setUserAttribute("Offer_Wall_Count",dealListClassModel.getOutput().getDealsListModel().size());
                    }


                    // This saved deal count is what videoInfoApiHit compares against the server's
                    // offer cap when a video is locked.
                    if (dealListClassModel.getOutput().getDealsListModel() != null) {
                        Prefs.with(getApplicationContext()).save("OFFERSCOUNT_IN_OFFERLIST", dealListClassModel.getOutput().getDealsListModel().size());
                    }
                    HashMap<String,Integer> videoProvider =  dealListClassModel.getOutput().getRewardedList();

                    // A missing lock object counts as unlocked.
                    if (dealListClassModel.getOutput().getIsVideoLocked() != null) {
                        videoLocked = dealListClassModel.getOutput().getIsVideoLocked().isFlag();
                    } else {
                        videoLocked = false;
                    }
                    // Tracks whether the video bar was given a reason to stay visible; if it is
                    // still false after the lock branch, the bar is hidden and HIDE_VIDEO is saved
                    // as true.
                    boolean providerExists = false;
                    if (!videoLocked) {
                        watchEarnText.setText("WATCH & EARN");
                        Prefs.with(getApplicationContext()).save("VIDEO_LOCK_VISIBLE", false);
                        if (videoProvider != null) {
                            // Picks the first entry whose value is 1 and starts that provider,
                            // then the inner break stops the loop. A HashMap does not keep
                            // insertion order, so when several providers are set to 1, which one
                            // starts is not fixed by the order the server sent them.
                            Iterator<HashMap.Entry<String,Integer>> videoProviderIterator = videoProvider.entrySet().iterator();
                            while(videoProviderIterator.hasNext()) {
                                HashMap.Entry<String,Integer> videoProviderEntry = videoProviderIterator.next();
                                if (Integer.valueOf(String.valueOf(videoProviderEntry.getValue())) == 1) {
                                    String currentProvider = String.valueOf(videoProviderEntry.getKey());
                                    switch (currentProvider) {
                                        case "UNITY":
                                            providerExists = true;
                                            videoBarLayout.setVisibility(View.VISIBLE);
                                            Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                                            initUnityAds();
                                            break;
                                        case "ADCOLONY":
                                            providerExists = true;
                                            videoBarLayout.setVisibility(View.VISIBLE);
                                            Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                                            configureAdColony();
                                            break;
                                        case "STARTAPP":
                                            providerExists = true;
                                            videoBarLayout.setVisibility(View.VISIBLE);
                                            Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                                            initStartApp();
                                            break;
                                        case "APPLOVIN":
                                            providerExists = true;
                                            videoBarLayout.setVisibility(View.VISIBLE);
                                            Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                                            initApplovin();
                                            break;
                                        // Any provider name not matched above starts AppLovin.
                                        default:
                                            providerExists = true;
                                            videoBarLayout.setVisibility(View.VISIBLE);
                                            Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                                            initApplovin();
                                            break;
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        // A locked video keeps the bar visible but covered, shows the server's
                        // message or "VIDEO UNAVAILABLE", and rebinds the tap to only log an
                        // event. VIDEO_LOCK_VISIBLE makes the video_lock event fire once per
                        // locked period, since the unlocked branch resets it to false.
                        videoBarLayout.setVisibility(View.VISIBLE);
                        videoOverlay.setVisibility(View.VISIBLE);
                        String videoDisabledMsg = "VIDEO UNAVAILABLE";
                        if (dealListClassModel.getOutput().getIsVideoLocked().getMsg() != null &&
                                !dealListClassModel.getOutput().getIsVideoLocked().getMsg().isEmpty()) {
                            videoDisabledMsg = dealListClassModel.getOutput().getIsVideoLocked().getMsg();
                        }
                        watchEarnText.setText(videoDisabledMsg);
                        if (!Prefs.with(getApplicationContext()).getBoolean("VIDEO_LOCK_VISIBLE", false)) {
                            Prefs.with(getApplicationContext()).save("VIDEO_LOCK_VISIBLE", true);
                            Utils.createEvent(getApplicationContext(), "video_lock", null);
                        }
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.createEvent(getApplicationContext(), "video_lock_click", null);
                            }
                        });
                        Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",false);
                        providerExists = true;
                    }

                    // A null rewarded list hides the bar even when the video is locked.
                    if (!providerExists || videoProvider == null) {
                        videoBarLayout.setVisibility(View.GONE);
                        Prefs.with(HomeScreenActivity.this).save("HIDE_VIDEO",true);
                    }

                    Prefs.with(getApplicationContext()).save("USER_KEY",dealListClassModel.getOutput().getUser_key());

                    String userWalletBalance = dealListClassModel.getOutput().getWalletAmount();
                    if (userWalletBalance != null && !userWalletBalance.isEmpty()) {
                        moEHelper.setUserAttribute("Wallet_Balance", userWalletBalance);
                    }
                    // A null or empty balance parses as 0 instead of throwing. The label shows the
                    // raw balance string after the currency sign.
                    Float walletAmount = Float.parseFloat(userWalletBalance != null && !userWalletBalance.isEmpty() ? userWalletBalance : "0");
                    DecimalFormat df = new DecimalFormat("0.00");
                    df.setRoundingMode(RoundingMode.DOWN);
                    String formattedWalletAmount = df.format(walletAmount);
                    walletAmountText.setText(Html.fromHtml("&#x20b9; " + userWalletBalance));
                    // Today's check-in not yet claimed: offer it; its result reloads this list.
                    if (dealListClassModel.getOutput().isDailyNotClaimed() && (checkInDialog == null || !checkInDialog.isShowing())) {
                        // The isShowing check keeps a second check-in dialog from opening when the
                        // list reloads while the first one is still open.
                        checkInDialog = new CheckInDialog(HomeScreenActivity.this);
                        checkInDialog.show();
                        checkInDialog.setRefreshOfferListInterface(HomeScreenActivity.this::refreshOffers);
                        checkInDialog.setRewardModel(new DailyRewardModel(dealListClassModel.getOutput().getCheckinModel()));
                    }


                    if (dealListClassModel.getOutput().getOfferWallBanner() != null) {
                        if (dealListClassModel.getOutput().getOfferWallBanner().getDispFlag() == 0) {
                            viewPagerSlideBanner.setVisibility(View.GONE);
                        } else {
                            viewPagerSlideBanner.setVisibility(View.GONE);
                        }
                    }
                    try {
                        // Page 0 gets the offer wall refresher and page 1 the status refresher. An
                        // unregistered refresher or a failing refresh is caught here, so the rest
                        // of the response handling is unaffected.
                        for(int i=0;i<pagerAdapter.getCount();i++) {
                            switch (i) {
                                case 0:
                                    offerWallRefresher.onRefreshFragment(dealListClassModel);
                                    break;
                                case 1:
                                    offerStatusRefresher.onRefreshFragment(dealListClassModel);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (dealListClassModel.getResponseCode() == 499 || dealListClassModel.getResponseCode() == 496||dealListClassModel.getResponseCode()==401) {
                    // Codes 499, 496 and 401 count as an ended session. The user is marked
                    // unverified, the snackbar is shown, and logout waits 1 second so the message
                    // is seen first.
                    Utils.createAPILog("/pcuser/OfferList",dealListClassModel.getResponseMessage());

                    Prefs.with(getApplicationContext()).save("verifiedUser", "0");
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.root), "Session has Expired. Please Login again", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(HomeScreenActivity.this, R.color.primary_color));
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.logout(HomeScreenActivity.this);
                        }
                    }, 1000);

                } else if (dealListClassModel.getResponseCode() == 500) {
                    Utils.createAPILog("/pcuser/OfferList",dealListClassModel.getResponseMessage());
                } else if(dealListClassModel.getResponseCode() == 219){
                    // Code 219 shows the server's message in an alert; other codes are ignored.
                    new DialogPopup(0).alertPopup(HomeScreenActivity.this, dealListClassModel.getResponseMessage());
                }
            }

            @Override
            public void onFailure(Call<DealListClassModel> call, Throwable t) {
                // Retry rule: with retryCount 0, the call runs again after 5 seconds with
                // retryCount set to 1. With retryCount 1 or more, the offer wall's retry button
                // appears after 10 seconds instead. For example, two failures in a row from a
                // fresh start give one automatic retry and then the button.
                Utils.createAPILog("/pcuser/OfferList",t.getMessage());

                Log.d("","");

                if (!(retryCount < 1)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            offerWallRefresher.showRetryButton();
                        }
                    }, 10000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryCount++;
                            offerWallServerCall(false);

                        }
                    }, 5000);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The affiliate call is made only while the sendAffiliateCall preference is still false.
        if (!Prefs.with(this).getBoolean("sendAffiliateCall", false)) {
            sendAffiliateCall();
        }
        Utils.checkAndStopRetentionAlarm(this);
        Utils.checkAndStopSigninAlarm(this);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2 seconds close every activity in the task; one press only shows a
        // toast.
        if (exitPending) {
            finishAffinity();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Called by the offer wall page so offerWallServerCall and refreshOffers can reach it; a later
     * call replaces the earlier refresher.
     */
    public void setFragmentRefreshInterfaceOfferWall(FragmentRefreshInterface fragmentRefreshInterface) {
        this.offerWallRefresher = fragmentRefreshInterface;
    }

    /**
     * Called by the offer status page; its refresher receives the same list as the wall, in the
     * loop inside offerWallServerCall.
     */
    public void setFragmentRefreshInterfaceOfferStatus(FragmentRefreshInterface fragmentRefreshInterface) {
        this.offerStatusRefresher = fragmentRefreshInterface;
    }

    @Override
    public void addressCallBackSuccessListner(String address, String city, Double latitude, Double longitude) {
        // Stores the resolved city and then goes on to the referrer-code step with the saved code.
        this.city = city;
        Log.d("splash", "city : "+city);
        String mReferralCode = Prefs.with(this).getString("otherReferrerCode", "");
        handleReferrerCode(this,mReferralCode);
    }

    @Override
    public void addressCallBackFailureListner() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Request 1000 is the GPS settings result. OK checks GPS again; cancel skips location
            // and goes on to the referrer-code step, as the address callback does.
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        gpsChecker.checkGps();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d("splash", "LocationResultModel cancelled for gps.");
                        String mReferralCode = Prefs.with(this).getString("otherReferrerCode", "");
                        handleReferrerCode(this,mReferralCode);
                        break;
                }
                break;
        }
    }

    private void sendAffiliateCall() {
    }

    private void handleReferrerCode(Context context, String referrerCode) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        // When offline, only the connectivity dialog is shown, and no offers or in-app messages
        // load on this start.
        if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
            Utils.dialogInternetConnectivity(this);
        } else {
            MoEInAppHelper.getInstance().showInApp(this);

            // A start that follows an AppLovin watch skips one reload and resets the flag, so the
            // start after that reloads as usual.
            if (!Prefs.with(this).getBoolean("APPLOVIN_WATCHING_VIDEO",false)) {
                // Posted to the pager, so the list comes after its first layout has made and registered the pages.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        offerWallServerCall(false);
                    }
                });
            } else {
                Prefs.with(this).save("APPLOVIN_WATCHING_VIDEO", false);
            }
        }
    }

    private void showMailStatus(){
        // The flag is saved before the message is read, so the mail status is offered only once,
        // even when the saved message is empty.
        if(!Prefs.with(this).getBoolean("hasMailStatus",false)) {
            Prefs.with(this).save("hasMailStatus",true);
            String mailStatus = Prefs.with(this).getString("mailStatus","");
            if(mailStatus != null && !mailStatus.isEmpty()) {
                CommonDialog.With(this).Show(mailStatus);
            } else {
                Log.d("Splash","mail status is empty");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void resetApiCount() {
        // Setting retryCount to 0 gives the next failed load one automatic retry again.
        retryCount = 0;
    }

    @Override
    public void refreshOffers() {
        // Setting retryCount to 1 means a failure of this manual reload shows the retry button
        // after 10 seconds without an automatic retry. The progress bar is shown after the request
        // is queued.
        retryCount = 1;
        offerWallServerCall(false);
        offerWallRefresher.showProgressBar();
    }

    /**
     * Shared retry state for offerWallServerCall: 0 allows one automatic retry, and 1 or more
     * shows the retry button instead. resetApiCount and refreshOffers set it from outside.
     */
    int retryCount = 0;


    @Override
    protected void onPause(){
        super.onPause();


    }

    @Override
    public void listScrolled(boolean scrollingDown){
        // Does nothing when the remote flag hides the bottom bar. Scrolling down slides the bar
        // away and hides the home button; scrolling up slides the bar back and shows the button
        // 300 ms later.
        if(bottomBarVisible) {
            if (scrollingDown) {
                    bottomBarBehavior.slideDown(bottomAppBar);
                    homeFab.hide();
            } else {
                    bottomBarBehavior.slideUp(bottomAppBar);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeFab.show();
                        }
                    },300);
            }
        }
    }
}
