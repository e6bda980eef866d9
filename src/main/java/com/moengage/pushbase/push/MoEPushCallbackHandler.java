/*
 * Keeps one lazily created instance that holds at most one listener for each push event kind
 * (received, clicked, navigation, cleared) and forwards each event to it. Code in this package
 * registers listeners through the setters. Each setter call replaces the previous listener, and
 * passing null turns that event off. Every dispatch method does nothing when its listener is
 * unset.
 */
package com.moengage.pushbase.push;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.RestrictTo;

/**
 * Singleton class to handle the callback registered. This is a common handler which will
 * dispatch the event to appropriate handler.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MoEPushCallbackHandler {

    private static MoEPushCallbackHandler instance;
    private MoEPushCallBacks.OnMoEPushClickListener clickListener;
    private MoEPushCallBacks.OnMoEPushNavigationAction navigationAction;
    private MoEPushCallBacks.OnMoEPushReceiveListener receiveListener;
    private MoEPushCallBacks.OnMoEPushClearedListener clearedListener;

    private MoEPushCallbackHandler() {

    }

    public static MoEPushCallbackHandler getInstance() {
        if (instance == null) {
            instance = new MoEPushCallbackHandler();
        }
        return instance;
    }

    void dispatchPushReceived(Bundle bundle) {
        if (receiveListener != null) {
            receiveListener.onPushReceived(bundle);
        }
    }

    /**
     * Unlike the other dispatchers, this one is public, so it can be called from outside the
     * package.
     */
    public void onPushClicked(Bundle notificationContainer) {
        if (clickListener != null) {
            clickListener.onPushClick(notificationContainer);
        }

    }

    boolean dispatchNavigationAction(String type, Bundle extra, Uri uri) {
        // Yields false when no navigation listener is set. Otherwise it yields the listener's own
        // return value, which tells the caller whether the click was handled.
        return (navigationAction != null) && navigationAction.onClick(type, extra, uri);
    }

    void dispatchPushCleared(Bundle extra) {
        if (clearedListener != null) {
            clearedListener.onPushCleared(extra);
        }

    }

    void setClickListener(MoEPushCallBacks.OnMoEPushClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setReceiveListener(MoEPushCallBacks.OnMoEPushReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    void setNavigationAction(MoEPushCallBacks.OnMoEPushNavigationAction localizedAction) {
        this.navigationAction = localizedAction;
    }

    void setClearedListener(MoEPushCallBacks.OnMoEPushClearedListener clearedListener) {
        this.clearedListener = clearedListener;
    }
}
