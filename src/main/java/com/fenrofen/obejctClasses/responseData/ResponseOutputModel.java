/*
 * Holds the "output" object of a ResponseCodeDataModel, gathering the account details Gson reads
 * from one reply. These are a message, mail status, user key, profile fields, email verification
 * and referral codes, with resend text nested in a ResendDataModel and a referral popup in
 * ReferralStatusModel. It only stores values and sets no defaults. Every field is an object type,
 * so any key missing from the JSON leaves its field null.
 */
package com.fenrofen.obejctClasses.responseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseOutputModel {
    @SerializedName("resend_data")
    @Expose
    private ResendDataModel resendData;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("mail_status")
    @Expose
    private String mailStatus;
    @SerializedName("user_key")
    @Expose
    private String userKey;
    /**
     * The key isProfileDetailNotShow is camelCase, unlike the snake_case keys around it, and must
     * be kept exactly as written for Gson to bind it.
     */
    @SerializedName("isProfileDetailNotShow")
    @Expose
    private Boolean profileDetailNotShow;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * age and date_of_birth are both Strings, so no numeric or date parsing happens here; callers
     * convert them as needed.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * emailVerified and profileDetailNotShow are Boolean, not boolean, so they are null when the
     * key is missing. Unboxing either one in a condition without a null check throws
     * NullPointerException.
     */
    @SerializedName("email_verified")
    @Expose
    private Boolean emailVerified;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("referral_status")
    @Expose
    private ReferralStatusModel referralStatus;
    @SerializedName("used_code")
    @Expose
    private String usedCode;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;

    public ReferralStatusModel getReferralStatus() {
        return referralStatus;
    }

    public void setReferralStatus(ReferralStatusModel referralStatus) {
        this.referralStatus = referralStatus;
    }

    public String getUsedCode() {
        return usedCode;
    }

    public void setUsedCode(String usedCode) {
        this.usedCode = usedCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public Boolean getIsProfileDetailNotShow() {
        return profileDetailNotShow;
    }

    public void setIsProfileDetailNotShow(Boolean profileDetailNotShow) {
        this.profileDetailNotShow = profileDetailNotShow;
    }

    /**
     * These accessor names keep the underscore of the JSON key while the field is camelCase. Gson
     * binds by field, so the accessor name does not affect parsing.
     */
    public String getUser_key() {
        return userKey;
    }

    public void setUser_key(String userKey) {
        this.userKey = userKey;
    }

    public ResendDataModel getResendDataModel() {
        return resendData;
    }

    public void setResendDataModel(ResendDataModel resendData) {
        this.resendData = resendData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(String mailStatus) {
        this.mailStatus = mailStatus;
    }

    /**
     * A non-static inner class, so code outside an instance must create it as outer.new
     * ReferralStatusModel(). Its pop_up_show flag stays false when the key is missing.
     */
    public class ReferralStatusModel {

        @SerializedName("msg")
        @Expose
        private String message;
        @SerializedName("pop_up_show")
        @Expose
        private boolean popUpShow;

        public String getMsg() {
            return message;
        }

        public void setMsg(String message) {
            this.message = message;
        }

        public boolean isPopUpShow() {
            return popUpShow;
        }

        public void setPopUpShow(boolean popUpShow) {
            this.popUpShow = popUpShow;
        }

    }
}
