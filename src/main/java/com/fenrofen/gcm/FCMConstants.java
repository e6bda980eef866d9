/*
 * Names the integer codes carried in a push's "flag" field. Codes 1 to 10 match the literal cases
 * that GcmMessageHandler switches on; for example, 3 and 4 both open PurseActivity.
 */
package com.fenrofen.gcm;

public class FCMConstants {

    /**
     * No case in GcmMessageHandler handles 999, so a push with this code falls to its default
     * branch.
     */
    public static final int SILENT_PUSH_FOR_APP_USAGE = 999;

    public static final int nonClickable = 0;
    public static final int offerList = 1;
    public static final int offerStatus = 2;
    public static final int walletHistory = 3;
    public static final int rechargePage = 4;
    public static final int referralPage = 5;
    public static final int profile = 6;
    public static final int rateUs = 7;
    public static final int feedbackPage = 8;
    public static final int linkredirect = 9;
    public static final int offerDetails = 10;
    public static final int rewardedVideo = 11;
    /**
     * Codes skip 12, 13 and 26; a new code must not reuse a value already listed.
     */
    public static final int openBrowser = 14;
    public static final int openNonIncentive = 15;
    public static final int openGame = 16;
    public static final int networkList = 17;
    public static final int paytmSuccess = 18;
    public static final int paytmUnSuccess = 19;
    public static final int openAnotherApp = 20;
    public static final int howReferEarnWorksScreen = 21;
    public static final int gamingScreen = 22;
    public static final int playIndividualGames = 23;
    public static final int stopRetention = 24;
    public static final int gamingCategoryScreen = 25;
    public static final int startRetention = 27;


}
