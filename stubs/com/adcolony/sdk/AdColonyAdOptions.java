// Stand-in for AdColony's AdColonyAdOptions (plain).
package com.adcolony.sdk;

/**
 * Both setters ignore their flag here, whereas AdColony applies it to the ad.
 */
public class AdColonyAdOptions {
    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        return this;
    }
}
