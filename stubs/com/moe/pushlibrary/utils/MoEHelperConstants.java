package com.moe.pushlibrary.utils;

/**
 * Stands in for the MoEngage SDK's event names used by the device triggers.
 */
public class MoEHelperConstants {
    public static final String NOTIFICATION_OFFLINE_MOE = "NOTIFICATION_OFFLINE_MOE";
    public static final String DT_CAMPAIGN_SCHEDULED = "DT_CAMPAIGN_SCHEDULED";
}
