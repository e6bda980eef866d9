/*
 * Profile "output" object: a ProfilePersonalDetailModel under "personal_details", an int
 * "city_update" and a MobileAds object under "ad_mob_data".
 */
package com.fenrofen.obejctClasses.profileData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.obejctClasses.MobileAds;

public class ProfileOutputModel {
    @SerializedName("ad_mob_data")
    @Expose
    private MobileAds mobileAds;

    public MobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(MobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    /**
     * These fields come after the ad accessors but are still bound by Gson, which reflects on
     * fields regardless of their position in the class.
     */
    @SerializedName("personal_details")
    @Expose
    private ProfilePersonalDetailModel personalDetails;
    /**
     * Raw int, 0 when absent.
     */
    @SerializedName("city_update")
    @Expose
    private int cityUpdate;

    /**
     * @return The profilePersonalDetailsModel
     */
    public ProfilePersonalDetailModel getProfilePersonalDetailsModel() {
        // The accessor names say PersonalDetails while the field is personalDetails; binding goes
        // by the "personal_details" key.
        return personalDetails;
    }

    /**
     * @param profilePersonalDetailsModel The personal_details
     */
    public void setProfilePersonalDetailsModel(ProfilePersonalDetailModel profilePersonalDetailsModel) {
        this.personalDetails = profilePersonalDetailsModel;
    }

    /**
     * @return The cityUpdate
     */
    public int getCityUpdate() {
        return cityUpdate;
    }

    /**
     * @param cityUpdate The city_update
     */
    public void setCityUpdate(int cityUpdate) {
        this.cityUpdate = cityUpdate;
    }

}
