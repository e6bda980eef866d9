package com.moengage.core.executor;

import androidx.annotation.WorkerThread;

/**
 * Task contract
 *
 */
public interface ITask {

    /**
     * @return true if task is synchronous
     */
    boolean isSynchronous();

    /**
     * Operation method
     *
     * @return result of the task
     */
    @WorkerThread
    TaskResult execute();

    /**
     * Callback executed after the task has run.
     *
     * @param result Return value of method execute
     */
    void onPostExecute(TaskResult result);

    /**
     * Tag identifying the task
     */
    String getTaskTag();
}
