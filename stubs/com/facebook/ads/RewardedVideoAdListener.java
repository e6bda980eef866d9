// Stand-in for Facebook Audience Network's RewardedVideoAdListener (type only).
package com.facebook.ads;

public interface RewardedVideoAdListener {
}
