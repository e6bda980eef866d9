/*
 * Holds a message and a hyperlink string read by Gson from the msg and hyperlink keys. Either
 * stays null if its key is absent, and nothing here checks the link's format.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RaiseTicketModel {

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("hyperlink")
    private String hyperlink;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

}
