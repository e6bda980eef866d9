/*
 * Top-level envelope of one response: Gson reads "output" into a MoreDataOutputModel and reads the
 * "response_code" and "response_message" keys beside it. Callers reach the contact, ad and about
 * text only through getMoreDataOutputModel().
 */
package com.fenrofen.obejctClasses.morePageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreDataModel {
    @SerializedName("output")
    @Expose
    private MoreDataOutputModel moreDataOutput;
    /**
     * This is a primitive int, so a response without "response_code" leaves 0 here, which cannot
     * be told apart from an explicit 0.
     */
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    /**
     * @return The moreDataOutput
     */
    public MoreDataOutputModel getMoreDataOutputModel() {
        // Returns null when "output" is absent. For example, {"response_code":1} decodes with a
        // null output and a null message.
        return moreDataOutput;
    }

    /**
     * @param moreDataOutput The moreDataOutput
     */
    public void setMoreDataOutputModel(MoreDataOutputModel moreDataOutput) {
        this.moreDataOutput = moreDataOutput;
    }

    /**
     * @return The responseCode
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * @param responseCode The response_code
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return The responseMessage
     */
    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * @param responseMessage The response_message
     */
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

}
