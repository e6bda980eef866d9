/*
 * Holds the string keys, header names, values and host names shared across the core module as
 * compile-time constants. It also holds one mutable static flag, dbUpdateRequired, which starts as
 * true and can be reassigned by any code at run time, because it is neither final nor
 * synchronized. The class is final and has a private constructor, so it acts only as a namespace.
 */
package com.moengage.core;

/**
 * Constants used by the library.
 */

public final class MoEConstants {
    /**
     * Request header carrying the app key.
     */
    public static final String REQUEST_HEADER_APP_KEY = "MOE-APPKEY";

    /**
     * Attribute added to request header for request identification.
     */
    public static final String REQUEST_HEADER_REQUEST_ID = "MOE-REQUEST-ID";

    /**
     * Keys for request attributes. Renaming a Java constant is harmless, but changing its string
     * value changes the key itself, including short forms such as push_p and e_t_p.
     */
    public static final String REQUEST_ATTR_REQUEST_TIME = "request_time";
    public static final String REQUEST_ATTR_QUERY_PARAMS = "query_params";
    public static final String REQUEST_ATTR_PUSH_PREFERENCE = "push_p";
    public static final String REQUEST_ATTR_IN_APP_PREFERENCE = "in_app_p";
    public static final String REQUEST_ATTR_DEVICE_PREFERENCE = "dev_pref";
    public static final String REQUEST_ATTR_DATA_TRACKING_PREFERENCE = "e_t_p";

    /**
     * Constants for push registration Attribute.
     */
    public static final String PUSH_REGISTRATION_ATTRIBUTE = "moe_p_reg";

    /**
     * Constants for push campaign attributes.
     */
    public static final String PUSH_CAMPAIGN_MOE_ATTRIBUTES = "moe_cid_attr";

    public static final String MOE_CAMPAIGN_ID = "moe_campaign_id";

    public static final String MOE_CAMPAIGN_NAME = "moe_campaign_name";

    /**
     * Keys Use in request for V2 endpoint
     */
    public static final String GENERIC_PARAM_V2_KEY_APP_ID = "app_id";
    /**
     * Parameter names for V2 requests. GENERIC_PARAM_V2_VALUE_OS and the Baidu push-server entry
     * are values rather than keys, kept next to the keys they pair with.
     */
    public static final String GENERIC_PARAM_V2_KEY_TIMESTAMP = "device_ts";
    public static final String GENERIC_PARAM_V2_KEY_OS = "os";
    public static final String GENERIC_PARAM_V2_VALUE_OS = "ANDROID";
    public static final String GENERIC_PARAM_V2_KEY_APP_VERSION = "app_ver";
    public static final String GENERIC_PARAM_V2_KEY_APP_VERSION_NAME = "app_version_name";
    public static final String GENERIC_PARAM_V2_KEY_LIBVERSION = "sdk_ver";
    public static final String GENERIC_PARAM_V2_KEY_MODEL = "model";
    public static final String GENERIC_PARAM_V2_KEY_TIMEZONE = "device_tz";
    public static final String GENERIC_PARAM_V2_KEY_TIMEZONE_OFFSET = "device_tz_offset";
    public static final String GENERIC_PARAM_V2_KEY_UUID = "unique_id";
    public static final String GENERIC_PARAM_V2_KEY_INTEGRATION_VERSION = "integration_version";
    public static final String GENERIC_PARAM_V2_KEY_INTEGRATION_TYPE = "integration_type";
    public static final String GENERIC_PARAM_V2_KEY_PUSH_SERVER = "moe_push_ser";
    public static final String GENERIC_PARAM_V2_VALUE_PUSH_SERVER_BAIDU = "baidu";
    /**
     * These two lack the GENERIC_ prefix, yet they use the same lowercase key style as the group
     * above.
     */
    public static final String PARAM_LAST_UPDATED = "last_updated";
    public static final String PARAM_V2_KEY_MI_PUSH_TOKEN = "mi_push_id";

    public static final String MOE_APP_EXIT_EVENT = "MOE_APP_EXIT";
    public static final String ATTR_INTERACTION_VIEWS_INFO = "viewsInfo";
    public static final String ATTR_INTERACTION_VIEWS_COUNT = "viewsCount";
    /**
     * A single semicolon. Any text joined with it should not contain a semicolon itself if it is
     * later split on this separator.
     */
    public static final String EVENT_SEPARATOR = ";";

    /**
     * This relative path ends with a slash, so a segment appended directly to it needs no extra
     * separator.
     */
    public static final String API_ENDPOINT_CONFIG_API = "v3/sdkconfig/android/";

    /**
     * Bare host names, one per region as named, with no scheme or path. A full URL needs both
     * added.
     */
    public static final String AUTHORITY_API_V2_INDIA = "apiv2mumbai.moengage.com";
    public static final String AUTHORITY_API_V2_US = "apiv2.moengage.com";
    public static final String AUTHORITY_API_V2_EU = "apiv2eu.moengage.com";

    /**
     * Uppercase identifiers. Java string comparisons against them are case-sensitive, so a value
     * spelled in lowercase will not match.
     */
    public static final String PUSH_SERVICE_FCM = "FCM";
    public static final String PUSH_SERVICE_MI_PUSH = "MI_PUSH";
    public static final String SERVICE_TYPE_APP_UPDATE = "APP_UPDATE";
    public static final String EVENT_ACTION_USER_ATTRIBUTE = "EVENT_ACTION_USER_ATTRIBUTE";
    public static final String EVENT_ACTION_ACTIVITY_START = "EVENT_ACTION_ACTIVITY_START";
    public static final String EVENT_ACTION_COUPON_CODE_COPY = "EVENT_ACTION_COUPON_CODE_COPY";
    public static final String SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
    public static final String ATTR_MOE_GAID = "MOE_GAID";
    /**
     * Integration type values are lowercase, unlike the uppercase service and event-action
     * constants above them.
     */
    public static final String INTEGRATION_TYPE_SEGMENT = "segment";
    public static final String INTEGRATION_TYPE_XAMARIN = "xamarin";

    public static final String ATTR_SDK_META = "meta";
    public static final String ATTR_SDK_IDENTIFIERS = "identifiers";
    public static final String ATTR_BATCH_ID = "bid";

    /**
     * Attribute used by SDK.
     */
    public static final String REQ_ATTR_CAMPAIGN_LIST = "campaign_ids";

    /**
     * Constants for response analysis.
     */
    public static final String RESPONSE_ATTR_EVENTS_INFO = "event_list";

    /**
     * Flag indicating whether a database update is required.
     */
    public static boolean dbUpdateRequired = true;

    /**
     * A private constructor blocks instantiation, since every member is static.
     */
    private MoEConstants() {
    }
}
