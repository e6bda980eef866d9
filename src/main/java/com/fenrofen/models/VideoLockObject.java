/*
 * Holds a flag and a message read by Gson from the flag and msg keys. An absent flag reads as
 * false and an absent msg as null.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoLockObject {

    @Expose
    @SerializedName("flag")
    private boolean flag;
    @Expose
    @SerializedName("msg")
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
