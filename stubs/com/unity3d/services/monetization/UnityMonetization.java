// Stand-in for Unity Ads' UnityMonetization (plain): initialising fails, so no placement is ever ready.
package com.unity3d.services.monetization;

import android.app.Activity;

import com.unity3d.services.UnityServices;

public class UnityMonetization {
    public enum PlacementContentState {}

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        listener.onUnityServicesError(UnityServices.UnityServicesError.INIT_SANITY_CHECK_FAIL, "Unity Ads is not available");
    }

    public static boolean isReady(String placementId) {
        return false;
    }
}
