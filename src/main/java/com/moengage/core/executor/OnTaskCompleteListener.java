package com.moengage.core.executor;

/**
 * Callback for a completed task.
 *
 */
public interface OnTaskCompleteListener {

    /**
     * @param context Tag of the task, see {@link ITask#getTaskTag()}
     * @param payload Return value of method execute
     */
    void onTaskComplete(String context, TaskResult payload);
}
