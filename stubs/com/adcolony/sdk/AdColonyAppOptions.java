// Stand-in for AdColony's AdColonyAppOptions (plain).
package com.adcolony.sdk;

/**
 * All three setters ignore their values here, whereas AdColony keeps them for configure.
 */
public class AdColonyAppOptions {
    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }
}
