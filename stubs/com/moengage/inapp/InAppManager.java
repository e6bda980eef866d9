package com.moengage.inapp;

import android.content.Context;

/**
 * Stands in for the MoEngage SDK's in-app module, which this build does not have: no campaign is
 * ever ready, so show requests only stay pending.
 */
public class InAppManager {
    private static InAppManager instance;

    public static synchronized InAppManager getInstance() {
        if (instance == null) {
            instance = new InAppManager();
        }
        return instance;
    }

    public boolean canShowInApp() {
        return false;
    }

    public void setShowInAppPendingState(boolean pending) {
    }

    public void tryToShowInApp(Context context) {
    }

    public void setSelfHandledPendingState(boolean pending) {
    }

    public void tryToShowSelfHandledInApp(Context context) {
    }
}
