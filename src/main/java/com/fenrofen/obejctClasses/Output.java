/*
 * Payload of a server reply, reached through DealListClassModel.getOutput and filled by Gson from
 * snake_case keys. It gathers offer data (offer_status, offer_wall, adnetwork_offers), wallet
 * balances, strip blocks (check-in, gaming, non-incentive tiles, refer-and-earn, email
 * verification), ad settings, banner data and several flags. Only offerStatuses and dealsListModel
 * start as empty lists; every other reference field is null when its key is absent, so callers
 * must null-check before walking into it.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.models.CheckinModel;
import com.fenrofen.models.GamingModel;
import com.fenrofen.models.VideoLockObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Output {
    /**
     * These two lists are initialised here, and Gson builds Output through its implicit no-arg
     * constructor, so they stay empty instead of null when offer_status or offer_wall is missing.
     */
    @SerializedName("offer_status")
    @Expose
    private List<DealStatusModel> offerStatuses = new ArrayList<>();
    @SerializedName("offer_wall")
    @Expose
    private List<DealsListModel> dealsListModel = new ArrayList<>();
    /**
     * wallet_amount, main_wallet_amount and referral_wallet_amount are kept as strings exactly as
     * sent, so any sum or comparison needs parsing first.
     */
    @SerializedName("wallet_amount")
    @Expose
    private String walletAmount;

    public VideoLockObject getIsVideoLocked() {
        return isVideoLocked;
    }

    public void setIsVideoLocked(VideoLockObject isVideoLocked) {
        this.isVideoLocked = isVideoLocked;
    }

    /**
     * Maps is_not_claimed; the accessor pair is isDailyNotClaimed and setDailyNotClaimed, and a
     * missing key reads as false.
     */
    @SerializedName("is_not_claimed")
    @Expose
    private boolean isDailyNotClaimed;

    /**
     * is_video_locked binds to a VideoLockObject, not a boolean, so it is null when the key is
     * missing. getIsVideoLocked, declared above, returns this field.
     */
    @SerializedName("is_video_locked")
    @Expose
    private VideoLockObject isVideoLocked;

    @SerializedName("main_wallet_amount")
    @Expose
    private String mainWalletAmount;

    public String getMainWalletAmount() {
        return mainWalletAmount;
    }

    public void setMainWalletAmount(String mainWalletAmount) {
        this.mainWalletAmount = mainWalletAmount;
    }

    public String getReferralWalletAmount() {
        return referralWalletAmount;
    }

    public void setReferralWalletAmount(String referralWalletAmount) {
        this.referralWalletAmount = referralWalletAmount;
    }

    @SerializedName("referral_wallet_amount")
    @Expose
    private String referralWalletAmount;

    public boolean isDailyNotClaimed() {
        return isDailyNotClaimed;
    }

    public void setDailyNotClaimed(boolean dailyNotClaimed) {
        isDailyNotClaimed = dailyNotClaimed;
    }

    @SerializedName("checkin_strip")
    @Expose
    private CheckinModel checkinModel;


    public CheckinModel getCheckinModel() {
        return checkinModel;
    }

    public void setCheckinModel(CheckinModel checkinModel) {
        this.checkinModel = checkinModel;
    }

    /**
     * Unlike most fields here, adNetworkOfferWall, gamingModels and nonIncentiveModels are
     * package-private and have no initial value, so each is null whenever its key is absent.
     */
    @SerializedName("adnetwork_offers")
    @Expose

    List<DealsListModel> adNetworkOfferWall;

    public List<DealsListModel> getAdNetworkOfferWall() {
        return adNetworkOfferWall;
    }

    @SerializedName("gaming_strip")
    @Expose
    List<GamingModel> gamingModels;

    public List<GamingModel> getGamingModels() {
        return gamingModels;
    }

    public void setGamingModels(List<GamingModel> gamingModels) {
        this.gamingModels = gamingModels;
    }

    public void setAdNetworkOfferWall(List<DealsListModel> adNetworkOfferWall) {

        this.adNetworkOfferWall = adNetworkOfferWall;
    }

    @SerializedName("non_incentive_strip")
    @Expose

    List<NonIncentiveModel> nonIncentiveModels;

    public List<NonIncentiveModel> getNonIncentiveModels() {
        return nonIncentiveModels;
    }

    public void setNonIncentiveModels(List<NonIncentiveModel> nonIncentiveModels) {
        this.nonIncentiveModels = nonIncentiveModels;
    }

    /**
     * user_key is read as an int, and a missing key gives 0.
     */
    @SerializedName("user_key")
    @Expose
    private int user_key;

    public int getUser_key() {
        return user_key;
    }

    public void setUser_key(int user_key) {
        this.user_key = user_key;
    }

    @SerializedName("ad_mob_data")
    @Expose
    private MobileAds mobileAds;

    public MobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(MobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    @SerializedName("app_package_name")
    @Expose
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<DealStatusModel> getOfferStatuses() {
        return offerStatuses;
    }

    public void setOfferStatuses(List<DealStatusModel> offerStatuses) {
        this.offerStatuses = offerStatuses;
    }

    public List<DealsListModel> getDealsListModel() {
        return dealsListModel;
    }

    public void setDealsListModel(List<DealsListModel> dealsListModel) {
        this.dealsListModel = dealsListModel;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * offer_wall_banner nests an OfferWallBanner whose disp_list defaults to empty, but the banner
     * itself is null when this key is absent.
     */
    @SerializedName("offer_wall_banner")
    @Expose
    private OfferWallBanner offerWallBanner;

    public OfferWallBanner getOfferWallBanner() {
        return offerWallBanner;
    }

    public void setOfferWallBanner(OfferWallBanner offerWallBanner) {
        this.offerWallBanner = offerWallBanner;
    }
    @SerializedName("refer_earn_strip")
    @Expose
    private ReferAndEarnModel referAndEarnModel;

    public ReferAndEarnModel getReferAndEarnModel() {
        return referAndEarnModel;
    }

    public void setReferAndEarnModel(ReferAndEarnModel referAndEarnModel) {
        this.referAndEarnModel = referAndEarnModel;
    }

    /**
     * install_through_wall_flag is an int flag and is 0 when absent.
     */
    @SerializedName("install_through_wall_flag")
    @Expose
    private int installThroughWallFlag;

    public int getInstallThroughWallFlag() {
        return installThroughWallFlag;
    }

    public void setInstallThroughWallFlag(int installThroughWallFlag) {
        this.installThroughWallFlag = installThroughWallFlag;
    }

    @SerializedName("verify_email_strip")
    @Expose
    private VerifyEmailModel verifyEmailStrip;

    public VerifyEmailModel getVerifyEmailStrip() {
        return verifyEmailStrip;
    }

    public void setVerifyEmailStrip(VerifyEmailModel verifyEmailStrip) {
        this.verifyEmailStrip = verifyEmailStrip;
    }

    /**
     * Gson fills a LinkedHashMap, so iteration follows the key order of the rewarded_video_list
     * object in the JSON, with each key mapped to an Integer.
     */
    @SerializedName("rewarded_video_list")
    @Expose
    private LinkedHashMap<String,Integer> rewardedList;

    public LinkedHashMap<String, Integer> getRewardedList() {
        return rewardedList;
    }

    public void setRewardedList(LinkedHashMap<String, Integer> rewardedList) {
        this.rewardedList = rewardedList;
    }

}
