/*
 * Implements the core PushAmpHandler by delegating both calls to the shared controller from
 * InjectionUtils.
 */
package com.moengage.pushamp;

import android.content.Context;

import androidx.annotation.Keep;

import com.moengage.core.Logger;
import com.moengage.core.pushamp.PushAmpHandler;

@Keep
public class PushAmpHandlerImpl implements PushAmpHandler {

    private static final String TAG = PushAmpConstants.MODULE_TAG + "PushAmpHandlerImpl";

    @Override
    public void foregroundServerSync(Context context, boolean isAppOpen) {
        Logger.v(TAG + " foregroundServerSync() : Will try to sync campaigns");

        PushAmpController controller = InjectionUtils.getInstance().getController(context);
        // The foreground path checks shouldSync here, while scheduleServerSync relies on the same
        // check inside scheduleSync; isAppOpen is not read.
        if (controller.shouldSync()) {
            controller.syncOnForeground(context);
        }
    }

    @Override
    public void scheduleServerSync(Context context) {
        Logger.v(TAG + " scheduleServerSync() : Will schedule push amp sync.");
        InjectionUtils.getInstance().getController(context).scheduleSync(context);
    }
}
