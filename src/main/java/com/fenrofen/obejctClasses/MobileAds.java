/*
 * Gson-bound ad settings read from ad_mob_data in Output: an app_id, a display flag and the
 * ad_data list of AdUnitsModel entries.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileAds {

    @SerializedName("app_id")
    @Expose
    private String appId;

    @SerializedName("ad_data")
    @Expose
    private List<AdUnitsModel> adUnits;

    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;

    /**
     * Despite its name, returns the whole AdUnitsModel list (type, id and position per unit), or
     * null when ad_data is absent.
     */
    public List<AdUnitsModel> getAdUnitIds()
    {
        return adUnits;
    }
    public void setAdUnitIds(List<AdUnitsModel> adUnits)
    {
        this.adUnits = adUnits;
    }
    public String getAppId()
    {
        return appId;
    }
    public void setAppId(String appId)
    {
        this.appId = appId;
    }


    public int getDispFlag()
    {
        return dispFlag;
    }
    public void setDispFlag(int dispFlag)
    {
        this.dispFlag = dispFlag;
    }

}
