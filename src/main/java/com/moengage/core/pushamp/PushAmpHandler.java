package com.moengage.core.pushamp;

import android.content.Context;

/**
 * contract to interact with push amp module.
 */
public interface PushAmpHandler {

    /**
     * scheduled the sync process in background.
     *
     * @param context Application context.
     */
    void scheduleServerSync(Context context);

    /**
     * perform server sync.
     *
     * @param context  Application context.
     * @param isDirect flag to verify if the sync is requested from foreground.
     */
    void foregroundServerSync(Context context, boolean isDirect);
}
