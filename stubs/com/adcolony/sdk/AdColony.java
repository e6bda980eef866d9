// Stand-in for the AdColony SDK (plain): never configured, every interstitial request is answered "not filled".
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return false;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        return false;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestNotFilled(new AdColonyZone());
        return false;
    }
}
