/*
 * Maps the JSON for a referral screen. An envelope holds the response code and message, plus an
 * output block with texts, share links for several channels, a referral code and amount, unlock
 * counts, and two step lists, refer_screen and how_it_works. Gson builds the whole tree in one
 * pass into the inner classes Output, ReferScreen and HowItWork. Callers go through getOutput()
 * and then its getters. Nothing is computed or checked; every getter returns the stored value as
 * is.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralScreenResponse {

    @Expose
    @SerializedName("output")
    private Output output;
    /**
     * Boxed Integer, so an absent response_code gives null, and unboxing that null into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("response_code")
    private Integer responseCode;
    @Expose
    @SerializedName("response_message")
    private String responseMessage;

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * One how_it_works entry: text, title and icon strings plus a step number. The list keeps the
     * JSON array order, since nothing here sorts entries by step.
     */
    public class HowItWork {

        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Boxed, so a missing step reads as null rather than 0.
         */
        @Expose
        @SerializedName("step")
        private Integer step;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("icon")
        private String icon;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

    /**
     * Output holds the referral screen content. The referral_amount field is the only primitive
     * among its counts and amounts; the count fields and the active flag are boxed and can be
     * null.
     */
    public class Output {

        /**
         * videoCountRequired and appCountRequired are boxed, so each is null when its key is
         * absent. Compare them with null before doing arithmetic on them.
         */
        @Expose
        @SerializedName("video_count_required")
        private Integer videoCountRequired;

        @Expose
        @SerializedName("refer_text")
        private String referText;
        /**
         * title here belongs to the screen; each HowItWork entry has its own separate title.
         */
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("refer_link_others")
        private String referLinkOthers;
        /**
         * A Boolean with three states: true, false and null. Testing getIsActive() directly in a
         * condition throws NullPointerException when the key is missing.
         * Boolean.TRUE.equals(getIsActive()) treats a missing key as false.
         */
        @Expose
        @SerializedName("is_active")
        private Boolean isActive;
        @Expose
        @SerializedName("lottie_title")
        private String lottieTitle;
        /**
         * The four refer_link_* strings are separate fields with their own getters. None falls
         * back to another, so a channel whose link is absent stays null.
         */
        @Expose
        @SerializedName("refer_link_whatsapp")
        private String referLinkWhatsapp;
        @Expose
        @SerializedName("refer_link_telegram")
        private String referLinkTelegram;
        @Expose
        @SerializedName("refer_link_messenger")
        private String referLinkMessenger;
        /**
         * Stored exactly as sent; no trimming or case change is applied.
         */
        @Expose
        @SerializedName("referral_code")
        private String referralCode;
        @Expose
        @SerializedName("app_count_required")
        private Integer appCountRequired;
        @Expose
        @SerializedName("txt_referral_lock")
        private String txtReferralLock;
        /**
         * A primitive int, unlike the boxed counts above, so an absent referral_amount reads as 0
         * and only whole amounts can be held.
         */
        @Expose
        @SerializedName("referral_amount")
        private int referralAmount;

        /**
         * The explicit null matches the default. Gson replaces it only when refer_screen is
         * present; otherwise it stays null, so check before iterating.
         */
        @Expose
        @SerializedName("refer_screen")
        private List<ReferScreen> referScreen = null;
        /**
         * Same rule as referScreen: null unless how_it_works is in the JSON.
         */
        @Expose
        @SerializedName("how_it_works")
        private List<HowItWork> howItWorks = null;

        public String getReferLinkMessenger() {
            return referLinkMessenger;
        }

        public void setReferLinkMessenger(String referLinkMessenger) {
            this.referLinkMessenger = referLinkMessenger;
        }

        public String getReferLinkTelegram() {
            return referLinkTelegram;
        }

        public void setReferLinkTelegram(String referLinkTelegram) {
            this.referLinkTelegram = referLinkTelegram;
        }

        public int getReferralAmount() {
            return referralAmount;
        }

        public void setReferralAmount(int referralAmount) {
            this.referralAmount = referralAmount;
        }

        public Integer getVideoCountRequired() {
            return videoCountRequired;
        }

        public void setVideoCountRequired(Integer videoCountRequired) {
            this.videoCountRequired = videoCountRequired;
        }

        public String getReferText() {
            return referText;
        }

        public void setReferText(String referText) {
            this.referText = referText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReferLinkOthers() {
            return referLinkOthers;
        }

        public void setReferLinkOthers(String referLinkOthers) {
            this.referLinkOthers = referLinkOthers;
        }

        public List<ReferScreen> getReferScreen() {
            return referScreen;
        }

        public void setReferScreen(List<ReferScreen> referScreen) {
            this.referScreen = referScreen;
        }

        /**
         * Named with an Is prefix to mirror the field rather than the is_active key; it returns
         * the boxed value, null included.
         */
        public Boolean getIsActive() {
            return isActive;
        }

        public void setIsActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public String getLottieTitle() {
            return lottieTitle;
        }

        public void setLottieTitle(String lottieTitle) {
            this.lottieTitle = lottieTitle;
        }

        public String getReferLinkWhatsapp() {
            return referLinkWhatsapp;
        }

        public void setReferLinkWhatsapp(String referLinkWhatsapp) {
            this.referLinkWhatsapp = referLinkWhatsapp;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public List<HowItWork> getHowItWorks() {
            return howItWorks;
        }

        public void setHowItWorks(List<HowItWork> howItWorks) {
            this.howItWorks = howItWorks;
        }

        public Integer getAppCountRequired() {
            return appCountRequired;
        }

        public void setAppCountRequired(Integer appCountRequired) {
            this.appCountRequired = appCountRequired;
        }

        public String getTxtReferralLock() {
            return txtReferralLock;
        }

        public void setTxtReferralLock(String txtReferralLock) {
            this.txtReferralLock = txtReferralLock;
        }

    }

    /**
     * One refer_screen entry: a text, a boxed step number and a list of highlight strings. Nothing
     * here links the highlight entries to positions in the text.
     */
    public class ReferScreen {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("step")
        private Integer step;
        /**
         * Null when highlight is absent, so check before iterating.
         */
        @Expose
        @SerializedName("highlight")
        private List<String> highlight = null;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public List<String> getHighlight() {
            return highlight;
        }

        public void setHighlight(List<String> highlight) {
            this.highlight = highlight;
        }

    }
}
