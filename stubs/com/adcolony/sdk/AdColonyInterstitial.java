// Stand-in for AdColony's AdColonyInterstitial (plain): the stand-in never fills one, so none can show.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public boolean show() {
        return false;
    }
}
