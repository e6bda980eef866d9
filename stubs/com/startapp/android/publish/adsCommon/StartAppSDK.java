// Stand-in for StartApp's StartAppSDK (plain).
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, unlike StartApp, which starts its SDK.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
