/*
 * Singleton entry point for showing in-app campaigns on demand, either as a displayed campaign or
 * as a self-handled payload. Both public methods run the same two guards in order: the app must
 * have opted out of default in-app display in ConfigurationCache, and InAppManager must report
 * that a campaign can show. If the second guard fails, a matching pending flag is set on
 * InAppManager. If both pass, the work goes to InAppManager.
 */
package com.moengage.inapp;

import android.content.Context;

import com.moengage.core.ConfigurationCache;
import com.moengage.core.Logger;

public class MoEInAppHelper {

    private static MoEInAppHelper instance;

    private MoEInAppHelper() {}

    public static MoEInAppHelper getInstance() {

        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MoEInAppHelper.class) {
                if (instance == null) {
                    instance = new MoEInAppHelper();
                }
            }
        }
        return instance;
    }

    // Method for displaying in-apps on demand
    public void showInApp(Context context) {
        Logger.v("MoEInAppHelper showInApp() : Inside showInApp() will try to show in-app if possible.");

        // This API is refused unless default display is opted out. In that case it logs and
        // returns without touching InAppManager.
        if (!ConfigurationCache.getInstance().isDefaultInAppOptedOut()) {
            Logger.e("MoEInAppHelper" +
                    " showInApp() : Hasn't opted out of lifecycle campaign. Cannot show campaigns using this method. " +
                    "Opt out of default display in the MoEngage.Builder to use this API"
            );
            return;
        }

        if (!InAppManager.getInstance().canShowInApp()) {
            Logger.e("MoEInAppHelper showInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.");
            // The request is marked pending instead of being dropped. No retry happens in this
            // method.
            InAppManager.getInstance().setShowInAppPendingState(true);
            return;
        }

        Logger.v("MoEInAppHelper showInApp() : Will try to show in-app");
        InAppManager.getInstance().tryToShowInApp(context);
    }

    // Method for getting the self-handled in-app payload
    public void getSelfHandledInApp(Context context) {

        Logger.v("MoEInAppHelper getSelfHandledInApp() : Inside getSelfHandledInApp() will try to return in-app if possible.");

        if (!ConfigurationCache.getInstance().isDefaultInAppOptedOut()) {
            Logger.e("MoEInAppHelper getSelfHandledInApp() : Hasn't opted out of lifecycle campaign. " +
                    "Cannot show campaigns using this method. " +
                    "Opt out of default display in the MoEngage.Builder to use this API");
            return;
        }

        if (!InAppManager.getInstance().canShowInApp()) {
            Logger.e("MoEInAppHelper getSelfHandledInApp() : Either campaign sync is pending or " +
                    "campaign cannot be shown because of global delay.");
            // This sets its own self-handled pending flag, separate from the showInApp flag, so
            // the two kinds of request are tracked apart.
            InAppManager.getInstance().setSelfHandledPendingState(true);
            return;
        }

        Logger.v("MoEInAppHelper getSelfHandledInApp() : Will try to return self handled in-app.");
        // Nothing is returned to the caller here, despite the method name.
        InAppManager.getInstance().tryToShowSelfHandledInApp(context);

    }
}
