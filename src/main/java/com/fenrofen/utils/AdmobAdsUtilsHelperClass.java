package com.fenrofen.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdmobAdsUtilsHelperClass {

    // Puts a banner for the ad unit into the container, in place of any earlier one, and asks for an ad.
    public void showAd(String appId, String adUnitId, Activity activity, FrameLayout container) {
        MobileAds.initialize(activity, appId);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
