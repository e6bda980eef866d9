/*
 * Maps a JSON response with a code, a message and an output block. The output's
 * referral_history_details array becomes a list of ReferralHistoryDetail entries, each with
 * amount, member name and user id. Gson fills all three levels in one pass. Callers reach an entry
 * through getOutput() and then getReferralHistoryDetailList().
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkActivityResponseModel {


    /**
     * Primitive int, so an absent response_code reads as 0.
     */
    @Expose
    @SerializedName("response_code")
    private int responseCode;
    @Expose
    @SerializedName("response_message")
    private String responseMessage;
    @Expose
    @SerializedName("output")
    private Output output;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponse_message() {
        return responseMessage;
    }

    public void setResponse_message(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    /**
     * Output and ReferralHistoryDetail are inner classes nested in the same order as the JSON,
     * output then referral_history_details.
     */
    public class Output {

        @Expose
        @SerializedName("referral_history_details")
        private List<ReferralHistoryDetail> referralHistoryDetails;

        /**
         * Returns null, not an empty list, when the referral_history_details key is absent, so
         * check before iterating.
         */
        public List<ReferralHistoryDetail> getReferralHistoryDetailList() {
            return referralHistoryDetails;
        }

        public void setReferralHistoryDetailList(List<ReferralHistoryDetail> referralHistoryDetails) {
            this.referralHistoryDetails = referralHistoryDetails;
        }

        public class ReferralHistoryDetail {

            /**
             * A double, so an amount of 25 in the JSON reads as 25.0.
             */
            @Expose
            @SerializedName("amount")
            private double amount;
            @Expose
            @SerializedName("member_name")
            private String memberName;
            @Expose
            @SerializedName("user_id")
            private int userId;

            /**
             * Accessor names differ from the fields: getUserID and setUserID use userId, while
             * getName and setName use memberName.
             */
            public int getUserID() {
                return userId;
            }

            public void setUserID(int userId) {
                this.userId = userId;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getName() {
                return memberName;
            }

            public void setName(String memberName) {
                this.memberName = memberName;
            }

        }

    }
}
