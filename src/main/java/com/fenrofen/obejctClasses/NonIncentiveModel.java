/*
 * Gson-bound tile entry from the non_incentive_strip list in Output. It carries text (title,
 * description, button text), an image, a medium, a display position and flag, an amount, and three
 * color strings for the tile and its button. Every field maps to a snake_case key, and missing
 * ints read as 0 and missing strings as null, so rendering code has to cope with null colors and
 * text.
 */
package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonIncentiveModel {
    @SerializedName("medium")
    @Expose
    private String medium;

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

    /**
     * tile_color, button_bg_color and button_txt_color are kept as raw strings. Nothing here
     * checks their format, so any conversion to a color happens where they are used.
     */
    @SerializedName("tile_color")
    @Expose
    private String tileColor;

    @SerializedName("button_bg_color")
    @Expose
    private String buttonBgColor;
    @SerializedName("button_txt_color")
    @Expose
    private String buttonTxtColor;

    @SerializedName("button_txt")
    @Expose
    private String buttonTxt;

    public String getButtonTxt() {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public String getButtonTxtColor() {
        return buttonTxtColor;
    }

    public void setButtonTxtColor(String buttonTxtColor) {
        this.buttonTxtColor = buttonTxtColor;
    }

    public String getTileColor() {
        return tileColor;
    }

    public void setTileColor(String tileColor) {
        this.tileColor = tileColor;
    }

    public String getMedium()
    {
        return medium;
    }
    public void setMedium(String medium)
    {
        this.medium = medium;
    }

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
     * The accessor names keep the JSON's underscore (getDisp_flag, setDisp_flag) while the field
     * is dispFlag; RayJumpWallModel uses the same pair.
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
