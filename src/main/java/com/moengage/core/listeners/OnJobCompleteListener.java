package com.moengage.core.listeners;

import com.moengage.core.model.MoEJobParameters;

/**
 * Callback for a completed job.
 *
 */
public interface OnJobCompleteListener {

    /**
     * @param jobParameters Job Definition
     */
    void jobComplete(MoEJobParameters jobParameters);
}
