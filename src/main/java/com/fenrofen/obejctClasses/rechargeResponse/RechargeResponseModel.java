/*
 * Top-level wrapper of a recharge reply: Gson maps "output" into a PAytmOutputModel and reads the
 * numeric response_code and the text response_message beside it. paytmOutput stays null when the
 * reply has no "output" object, so check it before reading wallet or transaction fields.
 */
package com.fenrofen.obejctClasses.rechargeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeResponseModel {

    @SerializedName("output")
    @Expose
    private PAytmOutputModel paytmOutput;
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    public PAytmOutputModel getPAytmOutputModel() {
        return paytmOutput;
    }

    public void setPAytmOutputModel(PAytmOutputModel paytmOutput) {
        this.paytmOutput = paytmOutput;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

}
