/*
 * Deprecated callback reporting a finished JobScheduler job and whether it needs rescheduling.
 */
package com.moengage.core;

import android.app.job.JobParameters;

@Deprecated
public interface OnJobComplete {

    void jobCompleted(final JobParameters parameters, boolean requiresReschedule);
}
