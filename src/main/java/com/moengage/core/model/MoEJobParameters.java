/*
 * Bundles the platform job's parameters with a completion listener and a reschedule flag, all held
 * in public final fields that are fixed at construction. A single object can then carry all three
 * values together.
 */
package com.moengage.core.model;

import android.app.job.JobParameters;

import com.moengage.core.listeners.OnJobCompleteListener;

/**
 * Wrapper on {@link JobParameters} with a completion listener and a reschedule flag.
 *
 */
public class MoEJobParameters {

    public final JobParameters jobParameters;
    public final OnJobCompleteListener jobCompleteListener;
    public final boolean isRescheduleRequired;

    public MoEJobParameters(JobParameters jobParameters, OnJobCompleteListener jobCompleteListener) {
        // The two-argument form sets isRescheduleRequired to false by default.
        this(jobParameters, jobCompleteListener, false);
    }

    public MoEJobParameters(JobParameters jobParameters, OnJobCompleteListener jobCompleteListener, boolean isRescheduleRequired) {
        this.jobParameters = jobParameters;
        this.jobCompleteListener = jobCompleteListener;
        this.isRescheduleRequired = isRescheduleRequired;
    }
}
