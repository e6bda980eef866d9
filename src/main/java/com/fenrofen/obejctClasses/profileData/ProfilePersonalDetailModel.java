/*
 * Personal fields of a profile as sent under "personal_details": names, email, gender, age,
 * address, birth date and an email-verified int. Each value is stored as received, with no parsing
 * or validation, and Gson binds each field by its annotation key.
 */
package com.fenrofen.obejctClasses.profileData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePersonalDetailModel {
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * age is a String, so a JSON number such as 30 is held as "30". Numeric use needs a parse that
     * can fail on empty or non-numeric text.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * The field named location is bound to the JSON key "address", so getLocation() returns the
     * address text.
     */
    @SerializedName("address")
    @Expose
    private String location;
    /**
     * The birth date stays an unparsed string in whatever format the JSON holds.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    /**
     * emailVerified is an int; a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("email_verified")
    @Expose
    private int emailVerified;

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(int emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId The email_id
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * @return The gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * @param gender The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return The age
     */
    public String getAge() {
        return age;
    }

    /**
     * @param age The age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

}
