/*
 * Builds the register request field by field: the constructor leaves all ten strings null, callers
 * fill them through the setters, and Gson writes each one under its snake_case key. With Gson's
 * default settings a field that is still null is left out of the JSON, so a partly filled form
 * sends only the keys that were set.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `register`: the register form.
 */
public final class RegisterParams {
    @SerializedName("full_name")
    private String fullName;
    /**
     * referenceId and phoneNumber are kept as separate fields, and nothing in this class joins
     * mobileCode or countryCode onto the number, so the caller builds any combined form.
     */
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("email")
    private String email;
    @SerializedName("birthday")
    private String birthday;
    /**
     * token is sent as given, with no check here on its form or on whether it is empty.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("mobile_code")
    private String mobileCode;
    @SerializedName("language")
    private String language;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * The password sits in this object as plain text and is written to the body unchanged; nothing
     * here hashes or masks it.
     */
    @SerializedName("password")
    private String password;

    /**
     * Every field starts unset; the argument is the default-argument mask of the original
     * constructor and carries no value.
     */
    public RegisterParams(int defaults) {
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
