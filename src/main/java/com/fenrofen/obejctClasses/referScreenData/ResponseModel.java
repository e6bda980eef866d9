/*
 * Carries the refer screen payload that Gson builds from the "output" object of a
 * ReferScreenModel. It holds display text, the referral code and amount, two share links, ad
 * settings nested in a MobileAds object, lock and active flags, and paired required and current
 * counts for videos and apps. The class only stores values: it never compares the counts and never
 * derives locked from them. Keys missing from the JSON leave ints at 0, booleans at false, and
 * strings and objects at null.
 */
package com.fenrofen.obejctClasses.referScreenData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.obejctClasses.MobileAds;

public class ResponseModel {
    @SerializedName("refer_text")
    @Expose
    private String referText;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("blurr_msg")
    @Expose
    private String blurrMsg;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    /**
     * amount and dispFlag are ints, so a fractional JSON number fails to parse instead of being
     * rounded.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;
    @SerializedName("refer_link_whatsapp")
    @Expose
    private String referLinkWhatsapp;
    @SerializedName("refer_link_others")
    @Expose
    private String referLinkOthers;
    /**
     * ad_mob_data maps to a MobileAds object, which stays null when the key is missing, so check
     * it before reading ad settings.
     */
    @SerializedName("ad_mob_data")
    @Expose
    private MobileAds mobileAds;
    /**
     * The JSON keys is_locked and is_active bind to fields named locked and active, read through
     * isLocked and isActive. The key strings must keep the is_ prefix even though the Java names
     * drop it.
     */
    @SerializedName("is_locked")
    @Expose
    private boolean locked;
    @SerializedName("is_active")
    @Expose
    private boolean active;
    /**
     * The two required counts and the two user counts are stored as sent; nothing here checks a
     * user count against its required count.
     */
    @SerializedName("video_count_required")
    @Expose
    private int videoCountRequired;
    @SerializedName("app_count_required")
    @Expose
    private int appCountRequired;
    @SerializedName("user_video_count")
    @Expose
    private int userVideoCount;
    @SerializedName("user_app_count")
    @Expose
    private int userAppCount;
    @SerializedName("unlock_text")
    @Expose
    private String unlockText;

    public String getUnlockText() {
        return unlockText;
    }

    public void setUnlockText(String unlockText) {
        this.unlockText = unlockText;
    }

    public int getVideoCountRequired() {
        return videoCountRequired;
    }

    public void setVideoCountRequired(int videoCountRequired) {
        this.videoCountRequired = videoCountRequired;
    }

    public int getAppCountRequired() {
        return appCountRequired;
    }

    public void setAppCountRequired(int appCountRequired) {
        this.appCountRequired = appCountRequired;
    }

    public int getUserVideoCount() {
        return userVideoCount;
    }

    public void setUserVideoCount(int userVideoCount) {
        this.userVideoCount = userVideoCount;
    }

    public int getUserAppCount() {
        return userAppCount;
    }

    public void setUserAppCount(int userAppCount) {
        this.userAppCount = userAppCount;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }


    public MobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(MobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    public String getReferText() {
        return referText;
    }

    public void setReferText(String referText) {
        this.referText = referText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlurrMsg() {
        return blurrMsg;
    }

    public void setBlurrMsg(String blurrMsg) {
        this.blurrMsg = blurrMsg;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDispFlag() {
        return dispFlag;
    }

    public void setDispFlag(int dispFlag) {
        this.dispFlag = dispFlag;
    }

    public String getReferLinkWhatsapp() {
        return referLinkWhatsapp;
    }

    public void setReferLinkWhatsapp(String referLinkWhatsapp) {
        this.referLinkWhatsapp = referLinkWhatsapp;
    }

    public String getReferLinkOthers() {
        return referLinkOthers;
    }

    public void setReferLinkOthers(String referLinkOthers) {
        this.referLinkOthers = referLinkOthers;
    }
}
