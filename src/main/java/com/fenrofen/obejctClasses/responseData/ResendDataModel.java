/*
 * Holds the resend_data object nested in a ResponseOutputModel: a text value and an integer mrc,
 * each read by Gson from the matching key. mrc stays 0 if its key is missing.
 */
package com.fenrofen.obejctClasses.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendDataModel {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("mrc")
    @Expose
    private int mrc;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMrc() {
        return mrc;
    }

    public void setMrc(int mrc) {
        this.mrc = mrc;
    }

}
