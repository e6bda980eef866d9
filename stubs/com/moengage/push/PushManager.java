package com.moengage.push;

import android.content.Context;

import com.moengage.firebase.PushHandlerImpl;
import com.moengage.pushbase.PushBaseHandlerImpl;

/**
 * Stands in for the MoEngage SDK's push entry point: hands the app's message listener to the push
 * module and the app's FCM tokens to TokenHandler.
 */
public class PushManager {
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public PushHandler getPushHandler() {
        return PushHandlerImpl.getInstance();
    }

    /**
     * @param listener a PushMessageListener of the app
     */
    public void setMessageListener(Object listener) {
        new PushBaseHandlerImpl().setPushMessageListener(listener);
    }

    /**
     * A token the app got from FCM itself.
     */
    public void refreshToken(Context context, String token) {
        TokenHandler.getInstance().processToken(context, token, "App");
    }

    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }
}
