/*
 * A lazily created singleton that looks up an optional Mi Push module by reflection and picks the
 * push service. initMiPush saves "FCM" when the module is absent or the remote configuration does
 * not allow Mi Push. Otherwise it saves "MI_PUSH" and then passes the Application to the loaded
 * handler.
 */
package com.moengage.core.mipush;

import android.app.Application;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;

public class MiPushManager {

    private MiPushHandler handler;

    private static MiPushManager instance;

    private MiPushManager() {
        loadHandler();
    }

    private void loadHandler() {
        try {
            // If the class is missing or cannot be instantiated, handler stays null, and every
            // later call treats the module as absent.
            handler = (MiPushHandler) Class.forName("com.moengage.mi.MiPushHandlerImpl")
                    .newInstance();
        } catch (Exception e) {
            Logger.e("MiPushManager loadHandler() : Did not find Push Amp plus Module. ");
        }
    }

    public static MiPushManager getInstance() {
        if (instance == null)
            instance = new MiPushManager();

        return instance;
    }

    public void initMiPush(Application application) {
        if (handler == null || !MoEUtils.canEnableMiPush(ConfigurationCache.getInstance().getRemoteConfiguration())) {
            ConfigurationProvider.getInstance(application.getApplicationContext()).savePushService("FCM");
            return;
        }
        ConfigurationProvider.getInstance(application.getApplicationContext()).savePushService("MI_PUSH");
        handler.initMiPushIfRequired(MoEHelper.getInstance(application.getApplicationContext()).getApplication());
    }

    public boolean hasMiPushModule() {
        // This is true only when the reflective load in the constructor succeeded.
        return handler != null;
    }
}
