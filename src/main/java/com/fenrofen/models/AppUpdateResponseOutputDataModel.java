package com.fenrofen.models;

import com.fenrofen.obejctClasses.profileData.ProfilePersonalDetailModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "data" of the app-update reply; the profile is null when absent.
 */
public class AppUpdateResponseOutputDataModel {
    @SerializedName("profile")
    @Expose
    private ProfilePersonalDetailModel profile;

    public ProfilePersonalDetailModel getProfile() {
        return profile;
    }
}
