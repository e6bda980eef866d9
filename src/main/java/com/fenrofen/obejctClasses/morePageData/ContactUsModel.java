package com.fenrofen.obejctClasses.morePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUsModel {
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * "Contact" is capitalised and "E-mail" holds a hyphen, which no Java identifier can. Keep
     * these keys verbatim or the fields read null.
     */
    @SerializedName("Contact")
    @Expose
    private String contact;
    @SerializedName("E-mail")
    @Expose
    private String eMail;

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.text = text;
    }
    /**
     * @return The contact
     */
    public String getContact() {
        return contact;
    }

    /**
     * @param contact The Contact
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @return The EMail
     */
    public String getEMail() {
        return eMail;
    }

    /**
     * @param eMail The EMail
     */
    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

}
