package com.fenrofen.obejctClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed from "verify_email_strip" in Output: the offer-wall tile asking to verify the e-mail.
 */
public class VerifyEmailModel {
    @SerializedName("disp_flag")
    @Expose
    private int dispFlag;
    /**
     * 1-based position in the offer list.
     */
    @SerializedName("disp_pos")
    @Expose
    private int dispPos;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("refer_text")
    @Expose
    private String referText;
    @SerializedName("amount")
    @Expose
    private int amount;
    /**
     * The JSON key "image" fills referIcon, as in ReferAndEarnModel.
     */
    @SerializedName("image")
    @Expose
    private String referIcon;
    /**
     * Prefills the e-mail field; null or empty when unknown.
     */
    @SerializedName("email_id")
    @Expose
    private String emailId;

    public int getDispFlag() {
        return dispFlag;
    }

    public int getDispPos() {
        return dispPos;
    }

    public String getTitle() {
        return title;
    }

    public String getReferText() {
        return referText;
    }

    public int getAmount() {
        return amount;
    }

    public String getReferIcon() {
        return referIcon;
    }

    public String getEmailId() {
        return emailId;
    }
}
