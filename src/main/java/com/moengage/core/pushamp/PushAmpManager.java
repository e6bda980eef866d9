/*
 * Keeps one lazily built manager that loads a push amp handler by reflection, once, in its
 * constructor, and forwards sync calls to it; if loading fails, the handler stays null and both
 * forwarding methods do nothing.
 */
package com.moengage.core.pushamp;

import android.content.Context;

import com.moengage.core.Logger;

public class PushAmpManager {

    private static PushAmpManager instance = null;
    private PushAmpHandler handler = null;

    private PushAmpManager() {
        loadHandler();
    }


    public static PushAmpManager getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from each building a manager.
        if (instance == null) {
            synchronized (PushAmpManager.class) {
                if (instance == null)
                    instance = new PushAmpManager();
            }
        }
        return instance;
    }

    private void loadHandler() {
        try {
            handler = (PushAmpHandler)
                    Class.forName("com.moengage.pushamp.PushAmpHandlerImpl").newInstance();
            Logger.v("PushAmpManager:loadHandler Push Amp Module found.");
        } catch (Exception ignore) {
            Logger.e("PushAmpManager : loadHandler : Push Amp Module not found. ");
        }
    }

    public void scheduleServerSync(Context context) {
        if (handler != null) {
            handler.scheduleServerSync(context);
        }
    }

    public void forceServerSync(Context context, boolean isFromFcm) {
        if (handler != null) {
            handler.foregroundServerSync(context, isFromFcm);
        }
    }
}
