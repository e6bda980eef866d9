/*
 * Maps a response envelope with a code, a message and an output block. The output holds a
 * show_video flag, an offer count, a msg object with three popup texts, and an offer_limit_cap
 * object with lower and upper limits. Gson builds Output, Message and OfferCap as inner classes in
 * one pass. Callers go through getOutput(), then getMessage() or getOfferCap(). No limit is
 * compared or enforced here.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfoResponse {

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

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    public class Output {

        @Expose
        @SerializedName("show_video")
        private Boolean showVideo;
        @Expose
        @SerializedName("offer_count")
        private Integer offerCount;
        /**
         * The msg key maps to the field message, and offer_limit_cap maps to offerLimitCap with
         * the accessors getOfferCap and setOfferCap. Code must use these names, not the JSON keys.
         */
        @Expose
        @SerializedName("msg")
        private Message message;
        @Expose
        @SerializedName("offer_limit_cap")
        private OfferCap offerLimitCap;

        /**
         * Returns a boxed Boolean despite the is prefix: it is null when show_video is absent, and
         * then if (isShowVideo()) throws NullPointerException.
         */
        public Boolean isShowVideo() {
            return showVideo;
        }

        public void setShowVideo(Boolean showVideo) {
            this.showVideo = showVideo;
        }

        /**
         * Boxed, so null when offer_count is absent.
         */
        public Integer getOfferCount() {
            return offerCount;
        }

        public void setOfferCount(Integer offerCount) {
            this.offerCount = offerCount;
        }

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public OfferCap getOfferCap() {
            return offerLimitCap;
        }

        public void setOfferCap(OfferCap offerLimitCap) {
            this.offerLimitCap = offerLimitCap;
        }

    }

    /**
     * Both limits are boxed Integers and independent of each other. Nothing checks that
     * lower_limit is at most upper_limit, or that offer_count falls between them.
     */
    public class OfferCap {

        @Expose
        @SerializedName("lower_limit")
        private Integer lowerLimit;
        @Expose
        @SerializedName("upper_limit")
        private Integer upperLimit;

        public Integer getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(Integer lowerLimit) {
            this.lowerLimit = lowerLimit;
        }

        public Integer getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(Integer upperLimit) {
            this.upperLimit = upperLimit;
        }

    }

    /**
     * The upper-case keys POP_UP1 to POP_UP3 map to camel-case fields; each text is null if its
     * key is absent.
     */
    public class Message {

        @Expose
        @SerializedName("POP_UP1")
        private String popUp1;
        @Expose
        @SerializedName("POP_UP2")
        private String popUp2;
        @Expose
        @SerializedName("POP_UP3")
        private String popUp3;

        public String getPopUp1() {
            return popUp1;
        }

        public void setPopUp1(String popUp1) {
            this.popUp1 = popUp1;
        }

        public String getPopUp2() {
            return popUp2;
        }

        public void setPopUp2(String popUp2) {
            this.popUp2 = popUp2;
        }

        public String getPopUp3() {
            return popUp3;
        }

        public void setPopUp3(String popUp3) {
            this.popUp3 = popUp3;
        }

    }


}
