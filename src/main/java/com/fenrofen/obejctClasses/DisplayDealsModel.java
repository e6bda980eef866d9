/*
 * One entry of the disp_list array in OfferWallBanner, bound by Gson: the int click and page_flag
 * values, a display message, and an offer's ep and package name. Absent int keys read as 0 and
 * absent strings as null.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayDealsModel {
    @SerializedName("click")
    @Expose
    private int click;
    @SerializedName("disp_msg")
    @Expose
    private String dispMsg;
    @SerializedName("ep")
    @Expose
    private String ep;
    @SerializedName("pkg_name")
    @Expose
    private String pkgName;
    @SerializedName("page_flag")
    @Expose
    private int pageFlag;


    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getDispMsg() {
        return dispMsg;
    }

    public void setDispMsg(String dispMsg) {
        this.dispMsg = dispMsg;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }
}
