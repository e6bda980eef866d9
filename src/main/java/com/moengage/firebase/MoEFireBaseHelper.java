package com.moengage.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.listener.OnNonMoEngagePushReceivedListener;

/**
 * Helper class for operations related to FCM push.
 */
public class MoEFireBaseHelper {

    /**
     * Created on the first getInstance call. The one instance holds a single listener for the
     * whole process.
     */
    private static MoEFireBaseHelper instance = null;
    private OnNonMoEngagePushReceivedListener listener;

    private MoEFireBaseHelper() {

    }

    public static MoEFireBaseHelper getInstance() {
        if (instance == null) {
            instance = new MoEFireBaseHelper();
        }

        return instance;
    }

    /**
     * Sets the listener for pushes received which are not intended for this SDK
     *
     * @param listener Reference to the implementation of the listener
     */
    public void setOnNonMoEngagePushReceivedListener(OnNonMoEngagePushReceivedListener listener) {
        // Only one listener is kept. A later call replaces the earlier one, and passing null
        // clears it.
        this.listener = listener;
    }

    /**
     * Dispatches a push not intended for this SDK to the callback
     *
     * @param context {@link Context} for the Application
     * @param payload {@link RemoteMessage}
     */
    void dispatchNonMoEngagePush(Context context, RemoteMessage payload) {
        // Read into a local so the null check and the call use the same reference even if the
        // field is replaced in between.
        OnNonMoEngagePushReceivedListener listener = this.listener;
        if (listener != null) {
            listener.onPushReceived(context, payload);
        }
    }
}
