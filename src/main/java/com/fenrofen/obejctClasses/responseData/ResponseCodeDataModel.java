/*
 * Wrapper for a general reply: Gson maps "output" into a ResponseOutputModel and reads
 * response_code and response_message beside it, the same key layout as the recharge and refer
 * screen wrappers. responseOutput is null when "output" is missing, and responseCode is 0 when its
 * key is missing.
 */
package com.fenrofen.obejctClasses.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCodeDataModel {

    @SerializedName("output")
    @Expose
    private ResponseOutputModel responseOutput;
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    public ResponseOutputModel getResponseOutputModel() {
        return responseOutput;
    }

    public void setResponseOutputModel(ResponseOutputModel responseOutput) {
        this.responseOutput = responseOutput;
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
