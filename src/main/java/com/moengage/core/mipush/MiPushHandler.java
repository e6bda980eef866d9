/*
 * Implemented by the Mi Push module class that MiPushManager loads by reflection, which receives
 * the Application to start Mi Push.
 */
package com.moengage.core.mipush;

import android.app.Application;

public interface MiPushHandler {
    void initMiPushIfRequired(Application application);
}
