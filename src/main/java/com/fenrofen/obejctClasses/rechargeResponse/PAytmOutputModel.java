/*
 * Holds the inner "output" object of a recharge reply as Gson fills it from JSON. Each field is
 * bound to its key by @SerializedName, so renaming a Java field leaves parsing intact, but
 * changing a key string breaks it. One instance sits inside a RechargeResponseModel. If a key is
 * missing, walletAmount stays 0.0 and npsShow stays false, and callers cannot tell these from
 * values that were actually sent.
 */
package com.fenrofen.obejctClasses.rechargeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PAytmOutputModel {
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("wallet_amount")
    @Expose
    private double walletAmount;
    @SerializedName("nps_show")
    @Expose
    private boolean npsShow;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * The accessor names differ from both field and key: isShowNPS reads npsShow, which is bound
     * to nps_show. Gson binds by field, so the accessors can be renamed without affecting parsing.
     */
    public boolean isShowNPS() {
        return npsShow;
    }

    public void setShowNPS(boolean npsShow) {
        this.npsShow = npsShow;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

}
