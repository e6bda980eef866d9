// Stand-in for AdColony's AdColonyRewardListener (never called: the stand-in gives no reward).
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
