/*
 * Top-level envelope of an offer-detail response: "output" becomes an OfferDetailResponseModel,
 * with "response_code" and "response_message" beside it. MoreDataModel and ProfileDataModel use
 * the same shape for their outputs.
 */
package com.fenrofen.obejctClasses.offerDeatilsClassData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetailsClassModel {
    /**
     * This is null if "output" is absent, for instance in a reply holding only a code and message,
     * so read getResponseCode() before dereferencing it.
     */
    @SerializedName("output")
    @Expose
    private OfferDetailResponseModel offerDetailResponse;
    /**
     * This int defaults to 0 when the key is missing.
     */
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    /**
     * @return The offerDetailResponse
     */
    public OfferDetailResponseModel getOfferDetailResponseModel() {
        return offerDetailResponse;
    }

    /**
     * @param offerDetailResponse The offerDetailResponse
     */
    public void setOfferDetailResponseModel(OfferDetailResponseModel offerDetailResponse) {
        this.offerDetailResponse = offerDetailResponse;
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
