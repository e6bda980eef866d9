/*
 * Gson-bound banner block from offer_wall_banner in Output: a display flag and message plus the
 * disp_list of DisplayDealsModel entries.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfferWallBanner {
    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;
    @SerializedName("disp_msg")
    @Expose
    private String dispMsg;
    /**
     * Starts as an empty list, and Gson replaces it only when disp_list is present, so an absent
     * key gives an empty list rather than null. setDisplayDealsModel can still store null.
     */
    @SerializedName("disp_list")
    @Expose
    private List<DisplayDealsModel> displayDealsModel=new ArrayList<>();



    public int getDispFlag() {
        return dispFlag;
    }

    public void setDispFlag(int dispFlag) {
        this.dispFlag = dispFlag;
    }

    public String getDispMsg() {
        return dispMsg;
    }

    public void setDispMsg(String dispMsg) {
        this.dispMsg = dispMsg;
    }

    public List<DisplayDealsModel> getDisplayDealsModel() {
        return displayDealsModel;
    }

    public void setDisplayDealsModel(List<DisplayDealsModel> displayDealsModel) {
        this.displayDealsModel = displayDealsModel;
    }
}
