/*
 * Holds the body of an offer listing: a currency name, an offers count and the list of
 * ToroAdResponseOffer entries. It is filled either by Gson or by the three-argument constructor.
 */
package com.fenrofen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferToroResponse {

    @SerializedName("currency_name")
    String currencyName;

    /**
     * Read straight from offers_count; nothing here checks it against offers.size(), so the two
     * can disagree.
     */
    @SerializedName("offers_count")
    int offersCount;

    @SerializedName("offers")
    List<ToroAdResponseOffer> offers;

    public OfferToroResponse(String currencyName, int offersCount, List<ToroAdResponseOffer> offers) {
        this.currencyName = currencyName;
        this.offersCount = offersCount;
        this.offers = offers;
    }

    /**
     * Leaves every field at its default (null, 0 and null), which is the state Gson starts from
     * before writing the keys it finds.
     */
    public OfferToroResponse() {
    }

    public String getCurrency_name() {
        return currencyName;
    }

    public void setCurrency_name(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getOffers_count() {
        return offersCount;
    }

    public void setOffers_count(int offersCount) {
        this.offersCount = offersCount;
    }

    public List<ToroAdResponseOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<ToroAdResponseOffer> offers) {
        this.offers = offers;
    }

}
