// Stand-in for Google Mobile Ads' MobileAds (plain: nothing to start, no ad is ever filled).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
