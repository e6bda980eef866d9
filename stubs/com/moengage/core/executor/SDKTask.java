package com.moengage.core.executor;

import android.content.Context;

/**
 * Stands in for the MoEngage SDK's task base class: keeps the context and a result the task fills.
 */
public abstract class SDKTask implements ITask {
    protected Context context;
    protected TaskResult taskResult;

    protected SDKTask(Context context) {
        this.context = context;
        taskResult = new TaskResult();
    }

    protected TaskResult createTaskResult(Object payload, boolean isSuccess) {
        taskResult.setPayload(payload);
        taskResult.setIsSuccess(isSuccess);
        return taskResult;
    }

    @Override
    public void onPostExecute(TaskResult result) {
    }
}
