/*
 * Carries the "output" object of an offer-detail response. It holds descriptive strings for the
 * offer and its app, numeric status and usage values, a list of OfferDetailDatumModel tasks under
 * "data" and a MobileAds object under "ad_mob_data". Gson fills each annotated field from its JSON
 * key, and OfferDetailsClassModel wraps one instance alongside the response code and message. Two
 * fields, offerLink and distribution, carry no annotations; they are filled by their setters or by
 * keys matching their exact field names.
 */
package com.fenrofen.obejctClasses.offerDeatilsClassData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.obejctClasses.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class OfferDetailResponseModel {
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("offer_description")
    @Expose
    private String offerDescription;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    /**
     * Category, rating, size and total value arrive as strings. A JSON number such as 4.5 is kept
     * as the text "4.5", so any arithmetic needs an explicit parse.
     */
    @SerializedName("app_rating")
    @Expose
    private String appRating;
    @SerializedName("offer_name")
    @Expose
    private String offerName;
    @SerializedName("app_size")
    @Expose
    private String appSize;
    /**
     * offerStatus is a raw int; a missing "offer_status" leaves 0.
     */
    @SerializedName("offer_status")
    @Expose
    private int offerStatus;
    @SerializedName("total_value")
    @Expose
    private String totalValue;
    /**
     * This is kept as the string under the key "ep"; nothing in this class reads or transforms it.
     */
    @SerializedName("ep")
    @Expose
    private String ep;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * This is a double, not a float as in OfferDetailDatumModel.taskValue, so it keeps double
     * precision; an absent key means 0.0.
     */
    @SerializedName("avg_data_usage")
    @Expose
    private double avgDataUsage;
    /**
     * "ret_active" is stored as an int with no range check; an absent key yields 0.
     */
    @SerializedName("ret_active")
    @Expose
    private int retentionActive;
    /**
     * The field is exclusiveImage while its accessors are spelled getExlusiveImage and
     * setExlusiveImage. The JSON key "ex_image" is bound to the field, so the accessor spelling
     * does not affect parsing.
     */
    @SerializedName("ex_image")
    @Expose
    private String exclusiveImage;
    /**
     * The list starts as an empty ArrayList. Gson builds the object through the no-argument
     * constructor, so the empty list survives when the "data" key is absent; an explicit JSON null
     * or setData(null) replaces it with null.
     */
    @SerializedName("data")
    @Expose
    private List<OfferDetailDatumModel> data = new ArrayList<OfferDetailDatumModel>();
    /**
     * This is null when "ad_mob_data" is missing.
     */
    @SerializedName("ad_mob_data")
    @Expose
    private MobileAds mobileAds;

    String offerLink;
    String distribution;

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getOfferLink() {
        return offerLink;
    }

    public void setOfferLink(String offerLink) {
        this.offerLink = offerLink;
    }

    public MobileAds getMobileAds() {
        return mobileAds;
    }

    public void setMobileAds(MobileAds mobileAds) {
        this.mobileAds = mobileAds;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The offerDescription
     */
    public String getOfferDescription() {
        return offerDescription;
    }

    /**
     * @param offerDescription The offer_description
     */
    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    /**
     * @return The itemImage
     */
    public String getItemImage() {
        return itemImage;
    }

    /**
     * @param itemImage The item_image
     */
    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    /**
     * @return The appRating
     */
    public String getAppRating() {
        return appRating;
    }

    /**
     * @param appRating The app_rating
     */
    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    /**
     * @return The data
     */
    public List<OfferDetailDatumModel> getData() {
        // Returns the held list itself, not a copy, so a caller's changes alter this response's
        // task list.
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<OfferDetailDatumModel> data) {
        this.data = data;
    }

    /**
     * @return The offerName
     */
    public String getOfferName() {
        return offerName;
    }

    /**
     * @param offerName The offer_name
     */
    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * @return The appSize
     */
    public String getAppSize() {
        return appSize;
    }

    /**
     * @param appSize The app_size
     */
    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    /**
     * @return The offerStatus
     */
    public int getOfferStatus() {
        return offerStatus;
    }

    /**
     * @param offerStatus The offer_status
     */
    public void setOfferStatus(int offerStatus) {
        this.offerStatus = offerStatus;
    }

    /**
     * @return The totalValue
     */
    public String getTotalValue() {
        return totalValue;
    }

    /**
     * @param totalValue The total_value
     */
    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * @return The offerType
     */
    public String getOfferType() {
        return offerType;
    }

    /**
     * @param offerType The offer_type
     */
    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * @return The ep
     */
    public String getEp() {
        return ep;
    }

    /**
     * @param ep The ep
     */
    public void setEp(String ep) {
        this.ep = ep;
    }

    /**
     * @return The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName The package_name
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return The retentionActive
     */
    public int getRetentionActive() {
        return retentionActive;
    }

    /**
     * @param retentionActive The ret_active
     */
    public void setRetentionActive(int retentionActive) {
        this.retentionActive = retentionActive;
    }

    /**
     * @return The avgDataUsage
     */
    public double getAvgDataUsage() {
        return avgDataUsage;
    }

    /**
     * @param avgDataUsage The avg_data_usage
     */
    public void setAvgDataUsage(double avgDataUsage) {
        this.avgDataUsage = avgDataUsage;
    }

    /**
     * @return The exclusiveImage
     */
    public String getExlusiveImage() {
        return exclusiveImage;
    }

    /**
     * @param exclusiveImage The ex_image
     */
    public void setExlusiveImage(String exclusiveImage) {
        this.exclusiveImage = exclusiveImage;
    }

}
