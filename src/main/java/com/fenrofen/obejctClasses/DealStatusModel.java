/*
 * Gson-bound status record of one offer, read from the offer_status list in Output. It shares most
 * keys with DealsListModel (offer name, image, value, category, type, ep, ret_active, pkg_name,
 * average data usage, ex_image, is_adnetwork) and adds status_flag, status and offer_description.
 * Each field is tied to its JSON key by @SerializedName, and absent keys leave strings null,
 * numbers 0 and booleans false.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealStatusModel {

    @SerializedName("offer_name")
    @Expose
    private String offerName;
    @SerializedName("status_flag")
    @Expose
    private String statusFlag;
    @SerializedName("offer_description")
    @Expose
    private String offerDescription;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    /**
     * offer_value is read as a float, so a value like 12.5 keeps its fraction, unlike the int
     * amount fields of the strip models.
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
    /**
     * ret_active arrives as an int, not a boolean; a missing key leaves 0.
     */
    @SerializedName("ret_active")
    @Expose
    private int retActive;
    @SerializedName("pkg_name")
    @Expose
    private String pkgName;
    @SerializedName("avg_data_usage")
    @Expose
    private String avgDataUsage;
    /**
     * status and status_flag are separate JSON keys, both kept as free text; neither is checked or
     * converted here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The field is spelled exlusiveImage, the JSON key is ex_image, and the accessors use the same
     * field spelling.
     */
    @SerializedName("ex_image")
    @Expose
    private String exlusiveImage;

    /**
     * Because the field is named isAdnetwork, the accessors are isAdnetwork and setAdnetwork
     * rather than getIsAdnetwork. The JSON key is is_adnetwork, and the value is false when the
     * key is absent.
     */
    @SerializedName("is_adnetwork")
    @Expose
    private boolean isAdnetwork;

    public boolean isAdnetwork() {
        return isAdnetwork;
    }

    public void setAdnetwork(boolean adnetwork) {
        isAdnetwork = adnetwork;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getOfferDescription()
    {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription)
    {
        this.offerDescription = offerDescription;
    }

    public String getItemImage()
    {
        return itemImage;
    }

    public void setItemImage(String itemImage)
    {
        this.itemImage = itemImage;
    }

    public float getOfferValue()
    {
        return offerValue;
    }

    public void setOfferValue(float offerValue)
    {
        this.offerValue = offerValue;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getOfferName()
    {
        return offerName;
    }

    public void setOfferName(String offerName)
    {
        this.offerName = offerName;
    }

    public String getStatusFlag()
    {
        return statusFlag;
    }

    public void setStatusFlag(String statusFlag)
    {
        this.statusFlag = statusFlag;
    }

    public String getOfferType()
    {
        return offerType;
    }

    public void setOfferType(String offerType)
    {
        this.offerType = offerType;
    }

    public String getEp()
    {
        return ep;
    }

    public void setEp(String ep)
    {
        this.ep = ep;
    }

    public int getRetActive()
    {
        return retActive;
    }

    public void setRetActive(int retActive)
    {
        this.retActive = retActive;
    }

    public String getPkgName()
    {
        return pkgName;
    }

    public void setPkgName(String pkgName)
    {
        this.pkgName = pkgName;
    }

    public String getAvgDataUsage()
    {
        return avgDataUsage;
    }

    public void setAvgDataUsage(String avgDataUsage)
    {
        this.avgDataUsage = avgDataUsage;
    }

    public String getExlusiveImage() {
        return exlusiveImage;
    }

    public void setExlusiveImage(String exlusiveImage) {
        this.exlusiveImage = exlusiveImage;
    }
}
