/*
 * Deletes locally stored tracking data after the user opts out of data tracking. It clears tracked
 * data and stored notifications through MoEDAO. It then deletes every user attribute row whose
 * attribute_name is not APP_UUID, and removes geofences. MoEngage.optOutDataTracking queues it
 * once the opt-out flags are set.
 */
package com.moengage.core;

import android.content.Context;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.location.GeoManager;

/**
 * @see MoEngage#optOutDataTracking(Context, boolean)
 */
class DataTrackingOptOutTask extends SDKTask {

    DataTrackingOptOutTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        MoEDAO.getInstance(context).clearTrackedData();
        //delete notification
        MoEDAO.getInstance(context).deleteNotifications();
        //delete user attributes
        context.getContentResolver().delete(MoEDataContract.UserAttributeEntity.getContentUri(context), "attribute_name != ?", new String[]{"APP_UUID"});
        //delete geo-fences
        GeoManager.getInstance().removeGeoFences(context);
        // Returns no TaskResult; the task's only effect is the deletions above.
        return null;
    }

    @Override
    public String getTaskTag() {
        return "DATA_TRACKING_OPT_OUT_TASK";
    }

    @Override
    public boolean isSynchronous() {
        // Reports itself as synchronous, unlike NotificationClickedTask, which returns false; the
        // dispatcher decides what this flag changes.
        return true;
    }
}
