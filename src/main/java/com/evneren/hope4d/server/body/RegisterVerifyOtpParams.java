package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `verify-otp`: the reference id (the mobile number the OTP goes to) and the currency of
 * its country.
 */
public final class RegisterVerifyOtpParams {
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("currency")
    private String currency;

    public RegisterVerifyOtpParams(String referenceId, String currency) {
        this.referenceId = referenceId;
        this.currency = currency;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
