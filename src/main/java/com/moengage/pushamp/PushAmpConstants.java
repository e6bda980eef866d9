/*
 * Shared log tag prefix, sync action name, and alarm and job request IDs.
 */
package com.moengage.pushamp;

public interface PushAmpConstants {

    String MODULE_TAG = "PushAmp_";
    String ACTION_SYNC_MESSAGES = "ACTION_SYNC_MESSAGES";
    int PUSH_AMP_SYNC_ALARM_ID = 20001;
    int PUSH_AMP_SYNC_JOB_ID = 20002;
}
