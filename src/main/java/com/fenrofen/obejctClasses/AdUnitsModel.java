/*
 * Gson-mapped entry of the ad_data list inside MobileAds, holding one ad unit's type, identifier
 * and display position. Each field is bound to its snake_case JSON key by @SerializedName, and an
 * absent key leaves dispPos at 0 and the strings null.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnitsModel {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("ad_unit_id")
    @Expose
    private String adUnitId;

    @SerializedName("disp_pos")
    @Expose
    private int dispPos;

    public int getDispPos() {
        return dispPos;
    }

    public void setDispPos(int dispPos)
    {
        this.dispPos = dispPos;
    }

    public String getType()
    {
        return type;
    }
    public void setType(String type)
    {
        this.type = type;
    }

    public String getAdUnitId()
    {
        return adUnitId;
    }
    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }
}
