/*
 * Collects the string names used as keys in the preference store, grouped loosely by feature. Only
 * the string values matter at runtime: the constant names are just Java identifiers. Renaming a
 * constant is harmless, but editing its value points the code at a different stored slot, so data
 * saved under the old string stops being found.
 */
package com.fenrofen.utils.sharedpreferences;

public class PrefsKeys {
    /**
     * Keys are case-sensitive strings, so "appCount" and "APP_COUNT" would be separate entries;
     * values must stay distinct or two constants would read and overwrite one slot.
     */
    public static final String FRIZZA_APP_INSTALL_SENT = "frizzaAppInstallSent";
    public static final String INSTALL_SOURCE_SENT = "installSourceSent";
    /**
     * The stored string differs from the constant name, so search stored data for
     * "offerListLocation", not for the constant.
     */
    public static final String OFFER_LIST_LOCATION_SENT = "offerListLocation";
    public static final String AVG_DATA_USAGE = "avgDataUsage";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String ETS = "ets";
    public static final String DTS = "dts";
    public static final String INSTALL_TS = "installTs";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PACKAGE_NAME_NOTIFICATION = "packageNameNotification";
    public static final String PACKAGE_NAME_IN_APP = "packageNameInApp";
    public static final String APP_NAME_NOTIFICATION = "appNameNotification";
    /**
     * These two values do not describe what they hold; reach them only through the constants.
     */
    public static final String AES_KEY = "efwjefn";
    public static final String API_KEY = "pijkbgj";
    public static final String COOKIES = "cokkiesInfo";
    public static final String EP_STR = "epStr";
    public static final String LOCATION = "location";
    public static final String AGE = "age";
    public static final String DEVICE_MFG = "deviceMfg";
    public static final String GA_ID = "gaId";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String IMEI = "imei";
    public static final String DEVICE_ID = "deviceId";
    /**
     * Some values are upper case and some camel case; the stored string is whatever is written
     * here, so match it exactly when inspecting saved data.
     */
    public static final String APP_PACKAGE_NAME = "APP_PACKAGE_NAME";
    public static final String TIMER = "timer";
    public static final String WALLET_LOCK = "walletLock";
    public static final String IS_CHECKED_DUP = "IS_CHECKED_DUP";
    public static final String NOTIFICATION_DATA = "notificationData";
    public static final String CITY_DATA = "cityData";
    public static final String VERIFIED_USER = "verifiedUser";
    public static final String TIMER_PAYTM = "timerPaytm";
    public static final String PROFILE_DATA = "profileData";
    public static final String IS_FIRST_TIME_OFFER_STATUS = "isFirstTimeOfferStatus";
    public static final String IS_FIRST_TIME_OFFER_WALL = "isFirstTimeOfferWall";
    /**
     * Stored as "isFirstTimeOffer", without the DESC suffix the constant name carries.
     */
    public static final String IS_FIRST_TIME_OFFER_DESC = "isFirstTimeOffer";
    public static final String IS_FIRST_TIME_WALLET = "isFirstTimeWallet";
    public static final String OFFER_TYPE = "offerType";

    public static final String ACTION_ON_RATE_US = "actionOnRateUS";
    public static final String SHOW_RATE_US = "showRateUs";
    public static final String FAB_VISIBLITY = "FAB_VISIBLITY";
    public static final String VALID_SESSION_FOR_RATEUS = "sessionForRateUs";
    public static final String LOCATION_FLAG = "locationFlag";
    public static final String HAS_MAIL_STATUS = "hasMailStatus";
    public static final String MAIL_STATUS = "mailStatus";
    public static final String DATEOFBIRTH = "dateOfBirth";

    //For Videos
    public static final String VIDEO_TILE_COLOR ="VIDEO_TILE_COLOR";

    //For Referral
    public static final String CONTACTS_NOT_SAVED = "contactsSaved";
    public static final String SHOW_REFERRED_POPUP = "SHOW_REFERRED_POPUP";
    public static final String REFERRED_POPUP_MSG = "REFERRED_POPUP_MSG";
    public static final String FIRST_REFERRAL_DIALOG = "FIRST_REFERRAL_DIALOG";
    public static final String SAVE_PROFILE_INFO_ONSTART = "saveProfileInfo";
    public static final String SIGNED_UP = "SIGNED_UP";
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
    public static final String GENDER = "gender";
    public static final String REFERRER_CODE = "referrerCode";
    public static final String TIME_ZONE_ID = "timeZoneId";
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final String EP_IN_APP = "epInApp";
    public static final String APP_COUNT_IN_APP = "appCountinApp";
    public static final String TOTAL_COUNT_IN_APP = "totalCountinApp";
    /**
     * The trailing underscore is only in the Java name; the stored key is "previousUsageInApp".
     */
    public static final String PREVIOUS_USAGE_IN_APP_ = "previousUsageInApp";
    public static final String RET_ACTIVE_IN_APP="retActiveInApp";
    public static final String APP_NAME_IN_APP="appNameInApp";
    public static final String OFFERSCOUNT_IN_OFFERLIST="OFFERSCOUNT_IN_OFFERLIST";
    public static final String OFFER_VALUE_IN_APP="offerValueInApp";
    /**
     * The stored string is "DonTShowAgain", shorter than the constant name.
     */
    public static final String HIDEDonTShowAgain="DonTShowAgain";
    public static final String IS_API_HIGHER_20="isApiHigherThan20";
    public static final String APP_LAST_USED="APP_LAST_USED";
    public static final String PREVIOUS_USAGE_RETENTION="previousUsageRetention";
    public static final String RETENTION_ACTIVATED="retentionActivated";
    public static final String OTHER_REFERRER_CODE="otherReferrerCode";
    public static final String RESEND_COUNT="resendCount";
    public static final String HIDE_VIDEO = "HIDE_VIDEO";
    public static final String FACEBOOK_SHOW_VIDEO_CALLED = "FACEBOOK_SHOW_VIDEO_CALLED";
    public static final String UNITY_CHECK_CALLED="UNITY_CHECK_CALLED";
    public static final String VALID_GAID_CALL="ValidGaIdCall";
    public static final String VIDEO_LOCK_VISIBLE="VIDEO_LOCK_VISIBLE";

    /**
     * Upper case value, matching the constant name exactly, unlike most entries above.
     */
    public static final String USER_KEY = "USER_KEY";

    /**
     * The Java name is camel case, but the stored string matches it exactly.
     */
    public static final String isReferrerActive = "isReferrerActive";
    public static final String OPEN_HOW_REFER_EARN_WORKS_SCREEN = "OPEN_HOW_REFER_EARN_WORKS_SCREEN";
    public static final String ReferralLimitReached = "ReferralLimitReached";
    public static final String VIDEO_WATCH_KEY = "VIDEO_WATCH_KEY";
    public static final String APP_COUNT = "appCount";
    public static final String SEND_AFFILIATE_CALL = "sendAffiliateCall";
    public static final String LAST_LOGIN_DAY="LAST_LOGIN_DAY";

    public static final String MORE_SCREEN_DATA = "moreScreenData";
    public static final String REFER_SCREEN_DATA = "referScreenData";
    public static final String BALLANCEAMOUNT = "BALLANCEAMOUNT";

    /**
     * Value equals the constant name, so either form works when searching stored data.
     */
    public static final String LAST_SAVED_SDKS = "LAST_SAVED_SDKS";
    //For Taboola Ads
    public static final String AD_COUNT_TABOOLA = "adCountTaboola";

    /**
     * Last key; new keys go anywhere in the class, since order has no effect on storage.
     */
    public static final String APPLOVIN_WATCHING_VIDEO = "APPLOVIN_WATCHING_VIDEO";
}
