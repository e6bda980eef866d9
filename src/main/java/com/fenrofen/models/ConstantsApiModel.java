/*
 * Gson model of the constants reply: a response code, and an output object holding two payment
 * notices (the last success and the last failure) plus a pair of welcome texts. Each notice
 * carries a message and a flag read through isUserNotified.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Daily constants: last payout result notices and the welcome-bonus texts.
 */
public class ConstantsApiModel {
    @SerializedName("output")
    @Expose
    private ConstantsOutputModel output;
    /**
     * Parsed as an int, so a missing response_code reads as 0.
     */
    @SerializedName("response_code")
    @Expose
    private int responseCode;

    public ConstantsOutputModel getOutput() {
        return output;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Each part is null when its key is absent.
     */
    public static class ConstantsOutputModel {
        @SerializedName("last_payment_success")
        @Expose
        private PaymentNotice lastPaymentSuccess;
        @SerializedName("last_payment_unsuccessful")
        @Expose
        private PaymentNotice lastPaymentUnsuccessful;
        @SerializedName("welcome_lottie_info")
        @Expose
        private WelcomeLottieInfo welcomeLottieInfo;

        /**
         * Returns the whole success notice object rather than a boolean; it is null when the key
         * is absent.
         */
        public PaymentNotice isLastPaymentSuccess() {
            return lastPaymentSuccess;
        }

        public PaymentNotice getLastPaymentUnsuccessful() {
            return lastPaymentUnsuccessful;
        }

        public WelcomeLottieInfo getWelcomeLottieInfo() {
            return welcomeLottieInfo;
        }
    }

    public static class PaymentNotice {
        @SerializedName("is_user_notified")
        @Expose
        private boolean userNotified;
        @SerializedName("msg")
        @Expose
        private String msg;

        public boolean isUserNotified() {
            return userNotified;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class WelcomeLottieInfo {
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("below_text")
        @Expose
        private String belowText;

        public String getText() {
            return text;
        }

        public String getBelowText() {
            return belowText;
        }
    }
}
