/*
 * Records that a notification was clicked by marking the row with the given notificationId through
 * MoEDAO. The id is captured at construction and used when the dispatcher executes the task.
 */
package com.moengage.core;

import android.content.Context;

import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;

class NotificationClickedTask extends SDKTask {

    private long notificationId;

    NotificationClickedTask(Context context, long notificationId) {
        super(context);
        this.notificationId = notificationId;
    }

    @Override
    public TaskResult execute() {
        Logger.v("NotificationClickedTask : executing task");
        MoEDAO.getInstance(context).markNotificationClicked(notificationId);
        Logger.v("NotificationClickedTask : completed task");
        return null;
    }

    @Override
    public String getTaskTag() {
        return "NOTIFICATION_CLICKED";
    }

    @Override
    public boolean isSynchronous() {
        // Reports itself as not synchronous, unlike DataTrackingOptOutTask.
        return false;
    }
}
