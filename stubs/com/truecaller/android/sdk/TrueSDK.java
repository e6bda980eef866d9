// Stand-in for the Truecaller SDK (plain): Truecaller is never usable here, so the app's OTP login runs.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TrueSDK {
    private static final TrueSDK instance = new TrueSDK();

    public static void init(TrueSdkScope scope) {
    }

    public static TrueSDK getInstance() {
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }
}
