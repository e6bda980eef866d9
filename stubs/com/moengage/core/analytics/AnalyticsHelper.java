package com.moengage.core.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the MoEngage SDK's session tracker. This build keeps no sessions, so a
 * notification click changes no session state here; the click itself is tracked as an event.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper instance;

    public static synchronized AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void onNotificationClicked(Context context, Bundle extras, boolean isAppOpened) {
    }
}
