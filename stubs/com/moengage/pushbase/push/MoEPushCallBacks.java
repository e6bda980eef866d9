package com.moengage.pushbase.push;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stands in for the MoEngage SDK's push callbacks that MoEPushCallbackHandler dispatches.
 */
public class MoEPushCallBacks {

    public interface OnMoEPushClickListener {
        void onPushClick(Bundle extras);
    }

    public interface OnMoEPushNavigationAction {
        /**
         * @return true when the app handled the navigation itself
         */
        boolean onClick(String type, Bundle extras, Uri uri);
    }

    public interface OnMoEPushReceiveListener {
        void onPushReceived(Bundle extras);
    }

    public interface OnMoEPushClearedListener {
        void onPushCleared(Bundle extras);
    }
}
