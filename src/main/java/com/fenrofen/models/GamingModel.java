/*
 * Describes one gaming tile as Gson reads it from JSON. It keeps display texts, colors, image and
 * url as strings, a position and a flag as ints, and an amount as a double. Each field has a
 * matching getter and setter, and nothing is computed or validated.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GamingModel {

    /**
     * Expose only changes anything when the Gson instance is built to skip fields without it. All
     * twelve fields here carry it, so all of them are read either way. The fields are
     * package-private, so code in the same package can reach them without the getters.
     */
    @Expose
    @SerializedName("medium")
    String medium;

    @Expose
    @SerializedName("description")
    String description;

    /**
     * Colors stay raw strings; no parsing into a color value or format check happens in this
     * class.
     */
    @Expose
    @SerializedName("tile_color")
    String tileColor;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("image")
    String image;

    /**
     * dispPos and dispFlag are primitives, so a missing key yields 0 rather than null.
     */
    @Expose
    @SerializedName("disp_pos")
    int dispPos;

    /**
     * Declared as a double, so both "amount": 10 and "amount": 10.5 read, giving 10.0 and 10.5.
     */
    @Expose
    @SerializedName("amount")
    double amount;

    @Expose
    @SerializedName("disp_flag")
    int dispFlag;

    @Expose
    @SerializedName("button_txt_color")
    String buttonTxtColor;

    @Expose
    @SerializedName("button_txt")
    String buttonTxt;

    @Expose
    @SerializedName("button_bg_color")
    String buttonBgColor;

    @Expose
    @SerializedName("url")
    String url;

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTileColor() {
        return tileColor;
    }

    public void setTileColor(String tileColor) {
        this.tileColor = tileColor;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getDispFlag() {
        return dispFlag;
    }

    public void setDispFlag(int dispFlag) {
        this.dispFlag = dispFlag;
    }

    public String getButtonTxtColor() {
        return buttonTxtColor;
    }

    public void setButtonTxtColor(String buttonTxtColor) {
        this.buttonTxtColor = buttonTxtColor;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
