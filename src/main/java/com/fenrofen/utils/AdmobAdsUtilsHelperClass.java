package com.fenrofen.utils;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdmobAdsUtilsHelperClass {

    // AdMob is not in this build: no ad is filled, the container is left as it is.
    public void showAd(String appId, String adUnitId, Activity activity, FrameLayout container) {
    }
}
