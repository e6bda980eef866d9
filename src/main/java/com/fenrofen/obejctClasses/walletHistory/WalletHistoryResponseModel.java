/*
 * Gson model of the wallet reply. The top level carries a response code and message, and
 * getResponseModel returns the output object. That object holds the total balance, the My-wallet
 * and Referral-wallet balances with their redeem tile amounts, the two redeem lock flags with
 * their messages, and the payout queue state with its steps and ticket info. It also holds the
 * wait text before the next transaction, the history rows and the ad data. Gson fills every field,
 * and the fields are read through getters only, with no setters.
 */
package com.fenrofen.obejctClasses.walletHistory;

import com.fenrofen.models.QueueSteps;
import com.fenrofen.models.RaiseTicketModel;
import com.fenrofen.obejctClasses.MobileAds;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wallet screen reply: balances, redeem tiles, lock flags, payout queue, history rows and ads.
 */
public class WalletHistoryResponseModel {
    @SerializedName("output")
    @Expose
    private WalletHistoryOutputModel output;
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    /**
     * Returns the "output" object; null when that key is missing.
     */
    public WalletHistoryOutputModel getResponseModel() {
        return output;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public static class WalletHistoryOutputModel {
        /**
         * Primitive, so a missing wallet_amount reads as 0.0; the two split balances below are
         * boxed and stay null when absent.
         */
        @SerializedName("wallet_amount")
        @Expose
        private double walletAmount;
        @SerializedName("my_wallet_amount")
        @Expose
        private Double myWalletAmount;
        @SerializedName("referral_wallet_amount")
        @Expose
        private Double referralWalletAmount;
        /**
         * Redeem tile amounts as integers; null when the key is absent.
         */
        @SerializedName("my_wallet_tile_options")
        @Expose
        private List<Integer> myWalletTileOptions;
        @SerializedName("referral_wallet_tile_options")
        @Expose
        private List<Integer> referralWalletTileOptions;
        /**
         * 0 locks the My-wallet redeem.
         */
        @SerializedName("button_lock_flag")
        @Expose
        private int buttonLockFlag;
        @SerializedName("button_lock_msg")
        @Expose
        private String buttonLockMsg;
        /**
         * 1 locks the Referral-wallet redeem.
         */
        @SerializedName("referral_button_lock_flag")
        @Expose
        private int referralButtonLockFlag;
        @SerializedName("referral_button_lock_msg")
        @Expose
        private String referralButtonLockMsg;
        /**
         * Reads false when is_queue_active is missing.
         */
        @SerializedName("is_queue_active")
        @Expose
        private boolean queueActive;
        @SerializedName("steps")
        @Expose
        private List<QueueSteps> steps;
        @SerializedName("raise_ticket")
        @Expose
        private RaiseTicketModel raiseTicketModel;
        /**
         * HTML text; null or empty when there is no wait.
         */
        @SerializedName("next_transaction_timer")
        @Expose
        private String nextTransactionTimer;
        @SerializedName("wallet_history_details")
        @Expose
        private List<WalletHistoryDetailModel> walletHistoryDetailModels;
        @SerializedName("ad_mob_data")
        @Expose
        private MobileAds mobileAds;

        public double getWalletAmount() {
            return walletAmount;
        }

        public Double getMyWalletAmount() {
            return myWalletAmount;
        }

        public Double getReferralWalletAmount() {
            return referralWalletAmount;
        }

        public List<Integer> getMyWalletTileOptions() {
            return myWalletTileOptions;
        }

        public List<Integer> getReferralWalletTileOptions() {
            return referralWalletTileOptions;
        }

        /**
         * The two lock flags lock on opposite values (0 here, 1 for the referral flag). A missing
         * key reads as 0, so it locks this redeem but not the referral one.
         */
        public int getButtonLockFlag() {
            return buttonLockFlag;
        }

        public String getButtonLockMsg() {
            return buttonLockMsg;
        }

        public int getReferralButtonLockFlag() {
            return referralButtonLockFlag;
        }

        public String getReferralButtonLockMsg() {
            return referralButtonLockMsg;
        }

        public boolean isQueueActive() {
            return queueActive;
        }

        public List<QueueSteps> getSteps() {
            return steps;
        }

        public RaiseTicketModel getRaiseTicketModel() {
            return raiseTicketModel;
        }

        public String getNextTransactionTimer() {
            return nextTransactionTimer;
        }

        /**
         * History rows in JSON order; null, not an empty list, when the key is absent.
         */
        public List<WalletHistoryDetailModel> getWalletHistoryDetailModels() {
            return walletHistoryDetailModels;
        }

        public MobileAds getMobileAds() {
            return mobileAds;
        }
    }
}
