package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.MoEConstants;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.pushbase.MoEPushHelper;

/**
 * Stands in for the MoEngage SDK's push worker: shows a push off the main thread.
 */
public class MoEPushWorkerTask extends SDKTask {
    private final String action;
    private final Bundle payload;

    public MoEPushWorkerTask(Context context, String action, Bundle payload) {
        super(context);
        this.action = action;
        this.payload = payload;
    }

    @Override
    public TaskResult execute() {
        if (MoEConstants.SHOW_NOTIFICATION.equals(action)) {
            MoEPushHelper.getInstance().getMessageListener().onMessageReceived(context, payload);
            taskResult.setIsSuccess(true);
        }
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "MOE_PUSH_WORKER_TASK";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
