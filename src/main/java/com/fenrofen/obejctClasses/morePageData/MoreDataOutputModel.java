/*
 * Nested "output" object of the more-page response. It groups a ContactUsModel under "contact_us",
 * a MobileAds object under "ad_mob_data" and plain "about_us" text; each stays null when its key
 * is missing.
 */
package com.fenrofen.obejctClasses.morePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.obejctClasses.MobileAds;

public class MoreDataOutputModel {
    @SerializedName("contact_us")
    @Expose
    private ContactUsModel contactUs;
    @SerializedName("ad_mob_data")
    @Expose
    private MobileAds mobileAds;
    @Expose
    @SerializedName("about_us")
    private String aboutUs;

    public MobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(MobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    /**
     * @return The contactUs
     */
    public ContactUsModel getContactUsModel() {
        // The accessor names carry a Model suffix that the field lacks; the mapping is by the
        // "contact_us" key on the field.
        return contactUs;
    }

    /**
     * @param contactUsModel The contact_us
     */
    public void setContactUsModel(ContactUsModel contactUsModel) {
        this.contactUs = contactUsModel;
    }



}
