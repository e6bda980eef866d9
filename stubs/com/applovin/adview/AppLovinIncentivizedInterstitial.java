// Stand-in for AppLovin's AppLovinIncentivizedInterstitial (plain): every preload fails with "no fill", nothing is shown.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
    /** AppLovinErrorCodes.NO_FILL */
    private static final int NO_FILL = 204;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void setUserIdentifier(String userIdentifier) {
    }

    /**
     * This stub fails at once with no fill on the calling thread, whereas AppLovin loads over the
     * network and calls adReceived when an ad fills.
     */
    public void preload(AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
    }
}
