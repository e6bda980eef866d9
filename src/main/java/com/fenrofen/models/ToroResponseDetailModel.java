/*
 * Top-level wrapper pairing an error string with an OfferToroResponse, mapped from the error and
 * response keys. Either may be null when its key is missing, and nothing here chooses between
 * them.
 */
package com.fenrofen.models;

import com.google.gson.annotations.SerializedName;

public class ToroResponseDetailModel {

    @SerializedName("error")
    String error;

    @SerializedName("response")
    OfferToroResponse response;

    public ToroResponseDetailModel(String error, OfferToroResponse response) {
        this.error = error;
        this.response = response;
    }

    public ToroResponseDetailModel() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public OfferToroResponse getResponse() {
        return response;
    }

    public void setResponse(OfferToroResponse response) {
        this.response = response;
    }

}
