/*
 * Gson-bound refer-and-earn strip read from refer_earn_strip in Output. It holds a display flag
 * and position, an amount, title, icon, refer text, link and code, and two booleans, is_active and
 * has_limit_reached. Missing ints read as 0, strings as null and booleans as false.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferAndEarnModel {
    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("refer_text")
    @Expose
    private String referText;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key is image, but the field and accessors call it referIcon, so search by key when
     * tracing this value.
     */
    @SerializedName("image")
    @Expose
    private String referIcon;
    @SerializedName("disp_pos")
    @Expose
    private int dispPos;
    @SerializedName("refer_link_refer_tile")
    @Expose
    private String referLink;
    /**
     * isActive uses the isActive/setActive accessors, and hasLimitReached uses
     * isHasLimitReached/setHasLimitReached; hasLimitReached is declared after its accessors.
     */
    @SerializedName("is_active")
    @Expose
    private boolean isActive;

    public boolean isHasLimitReached() {
        return hasLimitReached;
    }

    public void setHasLimitReached(boolean hasLimitReached) {
        this.hasLimitReached = hasLimitReached;
    }

    @SerializedName("has_limit_reached")
    @Expose
    private boolean hasLimitReached;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getDispFlag() {
        return dispFlag;
    }

    public void setDispFlag(int dispFlag) {
        this.dispFlag = dispFlag;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReferText() {
        return referText;
    }

    public void setReferText(String referText) {
        this.referText = referText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReferIcon() {
        return referIcon;
    }

    public void setReferIcon(String referIcon) {
        this.referIcon = referIcon;
    }

    public int getDispPos() {
        return dispPos;
    }

    public void setDispPos(int dispPos) {
        this.dispPos = dispPos;
    }

    public String getReferLink() {
        return referLink;
    }

    public void setReferLink(String referLink) {
        this.referLink = referLink;
    }

    /**
     * refer_code is declared last and, like the other strings, is null when absent.
     */
    @SerializedName("refer_code")
    @Expose
    private String referCode;

    public String getReferCode() {
        return referCode;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

}
