/*
 * One offer in an offer listing as Gson reads it from JSON. It carries ids, names and texts,
 * several urls, payout and amount as floats, a payout type, countries, platform, a category map,
 * device, a preview url and a package id. Getters and setters follow the JSON key spelling, and
 * payout and amount each have both an int and a float setter. Nothing is derived; Gson writes the
 * fields directly and does not call the setters.
 */
package com.fenrofen.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ToroAdResponseOffer {

    /**
     * Kept as a string, so any numeric use needs parsing outside this class.
     */
    @SerializedName("offer_id")
    String offerId;

    @SerializedName("offer_name")
    String offerName;

    @SerializedName("offer_desc")
    String offerDesc;

    @SerializedName("call_to_action")
    String callToAction;

    @SerializedName("offer_url")
    String offerUrl;

    @SerializedName("offer_url_easy")
    String offerUrlEasy;

    /**
     * A float holds about seven significant digits, so a JSON payout of 0.35 is stored as the
     * nearest float to 0.35.
     */
    @SerializedName("payout")
    float payout;

    @SerializedName("payout_type")
    String payoutType;

    /**
     * Read independently of payout; nothing here relates the two values.
     */
    @SerializedName("amount")
    float amount;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("image_url_220x124")
    String imageUrl220x124;

    /**
     * Null when the countries key is absent, so check before iterating.
     */
    @SerializedName("countries")
    List<String> countries;

    @SerializedName("platform")
    String platform;

    /**
     * Gson builds this from a JSON object of string pairs into a HashMap. Its iteration order does
     * not follow the order of keys in the JSON.
     */
    @SerializedName("category")
    HashMap<String, String> category;

    @SerializedName("device")
    String device;

    @SerializedName("preview_url")
    String previewUrl;

    @SerializedName("package_id")
    String packageId;

    public String getOffer_id() {
        return offerId;
    }

    public void setOffer_id(String offerId) {
        this.offerId = offerId;
    }

    public String getOffer_name() {
        return offerName;
    }

    public void setOffer_name(String offerName) {
        this.offerName = offerName;
    }

    public String getOffer_desc() {
        return offerDesc;
    }

    public void setOffer_desc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public String getCall_to_action() {
        return callToAction;
    }

    public void setCall_to_action(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getOffer_url() {
        return offerUrl;
    }

    public void setOffer_url(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public String getOffer_url_easy() {
        return offerUrlEasy;
    }

    public void setOffer_url_easy(String offerUrlEasy) {
        this.offerUrlEasy = offerUrlEasy;
    }

    public float getPayout() {
        return payout;
    }

    /**
     * The int overload widens to float: setPayout(5) stores 5.0f. Values above 16,777,216 may
     * round, so setPayout(16777217) stores 16777216.0f.
     */
    public void setPayout(int payout) {
        this.payout = payout;
    }

    public void setPayout(float payout) {
        this.payout = payout;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Same widening as setPayout(int): setAmount(7) stores 7.0f, and ints beyond 16,777,216 may
     * lose their last digits.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPayout_type() {
        return payoutType;
    }

    public void setPayout_type(String payoutType) {
        this.payoutType = payoutType;
    }

    public String getImage_url() {
        return imageUrl;
    }

    public void setImage_url(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage_url_220x124() {
        return imageUrl220x124;
    }

    public void setImage_url_220x124(String imageUrl220x124) {
        this.imageUrl220x124 = imageUrl220x124;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public HashMap<String, String> getCategory() {
        return category;
    }

    public void setCategory(HashMap<String, String> category) {
        this.category = category;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPreview_url() {
        return previewUrl;
    }

    public void setPreview_url(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPackage_id() {
        return packageId;
    }

    public void setPackage_id(String packageId) {
        this.packageId = packageId;
    }
}
