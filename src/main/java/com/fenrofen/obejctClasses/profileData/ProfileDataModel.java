/*
 * Top-level envelope of a profile response: "output" maps to a ProfileOutputModel, with an int
 * "response_code" and a string "response_message" alongside.
 */
package com.fenrofen.obejctClasses.profileData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDataModel {
    @SerializedName("output")
    @Expose
    private ProfileOutputModel profileOutput;
    /**
     * A missing "response_code" leaves 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    /**
     * @return The profileOutput
     */
    public ProfileOutputModel getProfileOutputModel() {
        // Returns null when the reply lacks "output". For example,
        // {"response_code":1,"response_message":"x"} decodes with a null output, so
        // getProfileOutputModel().getCityUpdate() would throw NullPointerException.
        return profileOutput;
    }

    /**
     * @param profileOutput The profileOutput
     */
    public void setProfileOutputModel(ProfileOutputModel profileOutput) {
        this.profileOutput = profileOutput;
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
