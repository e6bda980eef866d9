/*
 * Gson model of one wallet-history entry: name, amount, completion date and image. All four are
 * kept as strings exactly as sent, are null when absent, and are read only through getters.
 */
package com.fenrofen.obejctClasses.walletHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet-history row.
 */
public class WalletHistoryDetailModel {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The amount stays a string, so any number formatting or arithmetic is left to whoever reads
     * it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("completion_date")
    @Expose
    private String completionDate;
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getImage() {
        return image;
    }
}
