// Stand-in for AppLovin's AppLovinSdk (plain).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
