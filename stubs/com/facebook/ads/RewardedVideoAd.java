// Stand-in for Facebook Audience Network's RewardedVideoAd (plain: never loads an ad).
package com.facebook.ads;

public class RewardedVideoAd {
    public void setAdListener(RewardedVideoAdListener listener) {
    }

    public void destroy() {
    }
}
