/*
 * Gson-bound tile with a title, image, description, display position, display flag and amount. It
 * uses the same keys and accessor names as NonIncentiveModel's title through amount, but has no
 * medium, colors or button text.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RayJumpWallModel {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("disp_pos")
    @Expose
    private int dispPos;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;
    @SerializedName("amount")
    @Expose
    private int amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDispPos() {
        return dispPos;
    }

    public void setDispPos(int dispPos) {
        this.dispPos = dispPos;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The accessors keep the underscore form getDisp_flag/setDisp_flag, while the JSON key is
     * disp_flag and the field is dispFlag; a missing key leaves it 0.
     */
    public int getDisp_flag() {
        return dispFlag;
    }

    public void setDisp_flag(int dispFlag) {
        this.dispFlag = dispFlag;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
