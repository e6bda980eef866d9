/*
 * Gson-bound offer item held in the offer_wall and adnetwork_offers lists of Output. It also has
 * three client-side fields (offerLink, distributor, distributorPosition) and an isDummy flag, none
 * of which carry @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation neither reads
 * nor writes them. The class implements Serializable, so whole instances, client-side fields
 * included, can go through Java serialization.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealsListModel implements Serializable {


    String offerLink;
    String distributor;
    int distributorPosition;

    @SerializedName("offer_name")
    @Expose
    private String offerName;
    /**
     * The plural JSON key offer_instructions maps to the singular offerInstruction.
     */
    @SerializedName("offer_instructions")
    @Expose
    private String offerInstruction;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    /**
     * offer_value is a float; for example, 12.5 in the JSON is kept as 12.5f and printed by
     * toString as 12.5.
     */
    @SerializedName("offer_value")
    @Expose
    private float offerValue;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    @SerializedName("ep")
    @Expose
    private String ep;
    @SerializedName("ret_active")
    @Expose
    private int retActive;
    @SerializedName("pkg_name")
    @Expose
    private String pkgName;
    @SerializedName("avg_data_usage")
    @Expose
    private String avgDataUsage;

    @SerializedName("ex_image")
    @Expose
    private String exlusiveImage;

    @SerializedName("is_adnetwork")
    @Expose
    private boolean isAdnetwork;

    public int getDistributorPosition() {
        return distributorPosition;
    }

    public void setDistributorPosition(int distributorPosition) {
        this.distributorPosition = distributorPosition;
    }


    public boolean isDummy() {
        return isDummy;
    }

    public void setDummy(boolean dummy) {
        isDummy = dummy;
    }

    boolean isDummy = false;

    /**
     * Gson uses this no-arg constructor when building instances from JSON, so parsed items start
     * with isDummy false.
     */
    public DealsListModel() {
        isDummy = false;
    }

    /**
     * Lets a caller build an item with only the dummy flag set. Every offer field stays null, 0 or
     * false, so code rendering such an item cannot rely on offer data.
     */
    public DealsListModel(boolean dummy) {
        isDummy = dummy;
    }

    public boolean isAdnetwork() {
        return isAdnetwork;
    }

    public void setAdnetwork(boolean adnetwork) {
        isAdnetwork = adnetwork;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getOfferLink() {
        return offerLink;
    }

    public void setOfferLink(String offerLink) {
        this.offerLink = offerLink;
    }

    public String getOfferInstruction() {
        return offerInstruction;
    }

    public void setOfferInstruction(String offerInstruction) {
        this.offerInstruction = offerInstruction;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public float getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(float offerValue) {
        this.offerValue = offerValue;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public int getRetActive() {
        return retActive;
    }

    public void setRetActive(int retActive) {
        this.retActive = retActive;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAvgDataUsage() {
        return avgDataUsage;
    }

    public void setAvgDataUsage(String avgDataUsage) {
        this.avgDataUsage = avgDataUsage;
    }

    public String getExlusiveImage() {
        return exlusiveImage;
    }

    public void setExlusiveImage(String exlusiveImage) {
        this.exlusiveImage = exlusiveImage;
    }

    /**
     * Prints the client-side and JSON fields in declaration order but leaves out isDummy and
     * isAdnetwork, so two items that differ only in those print the same. Unset string fields
     * print as 'null'.
     */
    @Override
    public String toString() {
        return "DealsListModel{" +
                "offerLink='" + offerLink + '\'' +
                ", distributor='" + distributor + '\'' +
                ", distributorPosition=" + distributorPosition +
                ", offerName='" + offerName + '\'' +
                ", offerInstruction='" + offerInstruction + '\'' +
                ", itemImage='" + itemImage + '\'' +
                ", offerValue=" + offerValue +
                ", category='" + category + '\'' +
                ", offerType='" + offerType + '\'' +
                ", ep='" + ep + '\'' +
                ", retActive=" + retActive +
                ", pkgName='" + pkgName + '\'' +
                ", avgDataUsage='" + avgDataUsage + '\'' +
                ", exlusiveImage='" + exlusiveImage + '\'' +
                '}';
    }
}
