/*
 * Renders one banner strip page of a ViewPager from a DisplayDealsModel and decides what a tap on
 * it does. initializeFragment stores the deal straight on the instance, and onCreateView uses it
 * to pick one of three behaviours: go to an in-app page by page flag, open the offer detail screen
 * with the deal's ep, or open or install an external app. The app path makes a tracking call,
 * saves a timestamp and usage baseline in preferences, and schedules retention alarms before
 * launching the package. Each tap handler sends a Google Analytics event under the banner
 * category.
 */
package com.fenrofen.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.MoreFragmentActivity;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.ReferToEarnFragmentActivity;
import com.fenrofen.UserProfileFragmentActivity;
import com.fenrofen.interfaces.DealsSizeCallBack;
import com.fenrofen.interfaces.VerificationInterface;
import com.fenrofen.obejctClasses.DisplayDealsModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.appsReceiver.AlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

public class StripFragment extends Fragment implements DealsSizeCallBack, VerificationInterface {

    /**
     * Page flags that navigateToPage switches on.
     */
    public static final int OFFER_LIST = 1;
    public static final int OFFER_DETAILS = 2;
    public static final int WALLET = 3;
    public static final int REFER_PAGE = 4;
    public static final int PROFILE = 5;
    public static final int RATE_US = 6;
    public static final int FEEDBACK_PAGE = 7;
    public static final int VERIFY_OTP = 8;
    DisplayDealsModel deal;
    ViewPager viewPager;
    int position;
    Button bannerButton;
    RelativeLayout bannerLayout;
    Tracker tracker;
    /**
     * Analytics event category shared by all banner tap events.
     */
    public static final String category = "Offer_Wall_Banner";

    public StripFragment() {
    }

    /**
     * The values live only in fields, not in an arguments Bundle. A fragment the system recreates
     * through the empty constructor therefore has a null deal, and onCreateView skips all banner
     * setup.
     */
    public static StripFragment initializeFragment(ViewPager viewPager, DisplayDealsModel deal, int position) {
        StripFragment s = new StripFragment();
        s.deal = deal;
        s.viewPager = viewPager;
        s.position = position;
        return s;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the app's Application class to be AnalyticalApplicationClass.
        tracker = ((AnalyticalApplicationClass) getActivity().getApplication()).getDefaultTracker();
        View view = inflater.inflate(R.layout.pager_slide, container, false);
        bannerLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutBanner);
        bannerButton = (Button) view.findViewById(R.id.buttonCompleteAnyOffer);
        bannerButton.setTypeface(FontHelperClass.dinProBold(getContext()));

        /**
         * For(SlideBanner (strip))
         * Set the text in the bannerButton
         */
        if (deal != null) {
            // A click value of 0 gives a plain yellow banner with no click listener; any other
            // value makes it tappable.
            if (deal.getClick() == 0) {
                bannerButton.setBackgroundColor(getResources().getColor(R.color.banner_yellow));
            } else {
                bannerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_banner_selectors));
                // Dispatch: with no package and no ep the tap goes to navigateToPage; with an ep
                // but no package it opens the offer detail screen; with a package, with or without
                // an ep, it takes the app launch path.
                if (deal.getPkgName() == null && deal.getEp() == null) {
                    bannerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigateToPage(deal.getPageFlag());
                        }
                    });
                } else if (deal.getPkgName() == null) {
                    bannerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getContext(), OfferApplicationDescriptionActivity.class);
                            i.putExtra("ep", deal.getEp());
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(category)
                                    .setAction("Open Offer Detail Page")
                                    .setLabel(Prefs.with(getContext()).getString("deviceId", "") + "")
                                    .build());
                        }
                    });
                } else {
                    // Icon on the left marks banners whose tap leaves this app.
                    bannerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.exit_app, 0, 0, 0);
                    bannerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(category)
                                    .setAction("Open App")
                                    .setLabel(deal.getPkgName() + " : " + Prefs.with(getContext()).getString("deviceId", ""))
                                    .build());
                            // Usage stats are only available from API 21
                            boolean isAndroidLollipopOrLater = false;
                            // SDK 21 is Lollipop, the first level where usage access is checked
                            // before tracking.
                            if (Build.VERSION.SDK_INT >= 21) {
                                isAndroidLollipopOrLater = true;
                                android.util.Log.e("canGetUsage()", "canGetUsage()" + Utils.canGetUsage(getContext()));
                            } else {
                                android.util.Log.d("retention", "APIlevel lower than 21");
                            }
                            // If SHA1 throws, the empty string is sent as the hash. The digest
                            // input is a fixed prefix followed by the deal's ep.
                            String hashValue = "";
                            try {
                                hashValue = Utils.SHA1("REPLACE_WITH_TRACKING_SECRET:" + deal.getEp());
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (Utils.isValidPackage(getContext(), deal.getPkgName())) {
                                CommonApiCalls com = new CommonApiCalls(getContext());
                                if (isAndroidLollipopOrLater) {
                                    //for api 21 and above check if usage enabled or not and then track
                                    if (!Utils.canGetUsage(getContext())) {
                                        // Without usage access, the user is sent to the settings
                                        // screen and nothing is tracked or launched; a later tap
                                        // tries again.
                                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                        startActivity(intent);
                                    } else {
                                        //it can get
                                        Log.d("OfferApplication", "api higher than 20 non ret");
                                        // Tracking call, alarm and launch run in this order. ret
                                        // is passed as false, so the 5-second check in
                                        // scheduleRetentionAlarm is not scheduled.
                                        com.browseButtonTrackingServerCall(deal.getEp(), hashValue,
                                                "wall_banner");
                                        scheduleRetentionAlarm(isAndroidLollipopOrLater, false);
                                        Utils.openApp(getContext(), deal.getPkgName());
                                    }
                                } else {
                                    //for api lower than 21 track without checking usage access
                                    Log.d("OfferApplication", "api higher than below 20 non ret");
                                    com.browseButtonTrackingServerCall(deal.getEp(), hashValue,
                                            "wall_banner");
                                    scheduleRetentionAlarm(isAndroidLollipopOrLater, false);
                                    Utils.openApp(getContext(), deal.getPkgName());
                                }
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("market://details?id=" + deal.getPkgName()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
            // Text is set for every non-null deal, including the non-tappable yellow banners.
            bannerButton.setText(deal.getDispMsg());
        }
        return view;
    }

    /**
     * Saves the current time under "dts" as the start timestamp, then schedules retention tracking
     * for the deal's package in one of two ways depending on the API level.
     */
    private void scheduleRetentionAlarm(final boolean isAndroidLollipopOrLater, final boolean ret) {
        final Context context = getContext();
        final String timeStamp = Utils.dateToTimeStamp(new Date());
        Prefs.with(context).save("dts", timeStamp);
        // Below API 21 no usage baseline is read, and the alarm is set after a 500 ms delay.
        if (!isAndroidLollipopOrLater) {
            Log.d("retention", "startALarm for lower than 21 " + ret);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AlarmReceiver().setAlarm(context, deal.getPkgName(), false, 0, ret);
                }
            }, 500);
        } else {
            ArrayList<String> pkgList = new ArrayList<>();
            pkgList.add(deal.getPkgName());
            // The package's usage total before launch is saved under previousUsageRetention, and
            // the 5-second check subtracts it from its later reading.
            final long previousUsage = Utils.getUsageData(context, pkgList);
            Prefs.with(context).save("previousUsageRetention", previousUsage);
            Log.d("retention", "start alarm for  higher version");
            new AlarmReceiver().setAlarm(context, deal.getPkgName(), true, 0, ret);
            //for checking retention while app is visible after 5 secs
            if (ret) {
                Handler t_Handler5 = new Handler();
                t_Handler5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("In_Handler", "running after 5 Sec");
                        Log.d("retention", "handler after 5 sec");
                        ArrayList<String> pkgList_5 = new ArrayList<>();
                        pkgList_5.add(deal.getPkgName());
                        long previousUsage = Prefs.with(context).getLong("previousUsageRetention", 0);
                        long currentUsage = Utils.getUsageData(context, pkgList_5);
                        // Example: baseline 12000 and current reading 15000 give 3000, the usage
                        // since launch. That difference is only logged; the server call sends "5"
                        // together with the start and end timestamps.
                        long totalUsageTill5Mins = currentUsage - previousUsage;
                        if (InternetCheck.getInstance(context).isOnline()) {
                            Log.d("retention_time", "offer after 5 pre : " + previousUsage + " curr : " + currentUsage + " tot : " + totalUsageTill5Mins);
                            new CommonApiCalls(context).appUsageServerCall(deal.getPkgName(), String.valueOf(5), timeStamp, Utils.dateToTimeStamp(new Date()), false);
                        }
                        // Moves the baseline forward so a later reading measures from this point.
                        Prefs.with(context).save("previousUsageRetention", currentUsage);
                    }
                }, 5000);
            }
        }
    }

    /**
     * Only WALLET, REFER_PAGE, PROFILE and FEEDBACK_PAGE open an activity, and each of them
     * finishes the current one. OFFER_LIST and OFFER_DETAILS only set a title, RATE_US and unknown
     * flags leave the title empty, and VERIFY_OTP opens a verification dialog. An analytics event
     * is sent for every flag.
     */
    private void navigateToPage(int pageFlag) {
        String pageTitle = "";
        switch (pageFlag) {
            case OFFER_LIST:
                pageTitle = "Offer List";
                break;

            case OFFER_DETAILS:
                pageTitle = "Offer Detail";
                break;

            case WALLET:
                pageTitle = "Wallet";
                startActivity(new Intent(getContext(), PurseActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finish() removes the host activity, so Back from the new screen does not return
                // to it.
                getActivity().finish();
                break;

            case REFER_PAGE:
                pageTitle = "Refer Page";
                startActivity(new Intent(getContext(), ReferToEarnFragmentActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().finish();
                break;

            case PROFILE:
                pageTitle = "Profile";
                startActivity(new Intent(getContext(), UserProfileFragmentActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().finish();
                break;

            case RATE_US:
                break;

            case FEEDBACK_PAGE:
                pageTitle = "Feedback";
                startActivity(new Intent(getContext(), MoreFragmentActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().finish();
                break;

            case VERIFY_OTP:
                pageTitle = "OTP VERIFICATION";
                CommonApiCalls com = new CommonApiCalls(getActivity());
                // Registering this fragment lets the dialog call onVerificationCompleted, which is
                // empty here.
                com.setVerificationInterface(this);
                com.showDialogBoxForVerification("wall_banner");
                break;
        }

        // The label is the title plus the saved deviceId, for example "Wallet : " followed by the
        // ID; an empty title still sends an event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("Open Activity")
                .setLabel(pageTitle + " : " + Prefs.with(getContext()).getString("deviceId", ""))
                .build());
    }

    /**
     * For Verification
     */

    @Override
    public void onVerificationCompleted() {
    }

    /**
     * Empty callback; changes to the pager do not affect this banner.
     */
    @Override
    public void onViewPagerItemChanged(ViewPager viewPager) {

    }
}
