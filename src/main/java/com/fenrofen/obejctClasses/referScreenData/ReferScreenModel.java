/*
 * Wrapper for the refer screen reply, with the same three keys as the other reply wrappers:
 * "output" parsed into a ResponseModel, plus response_code and response_message.
 */
package com.fenrofen.obejctClasses.referScreenData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferScreenModel {
    @SerializedName("output")
    @Expose
    private ResponseModel responseModel;
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    public ResponseModel getResponseModel() {
        return responseModel;
    }

    public void setResponseModel(ResponseModel responseModel) {
        this.responseModel = responseModel;
    }

    /**
     * The int field is boxed on return and unboxed on set, so passing null to setResponseCode
     * throws NullPointerException.
     */
    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

}
