package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `reset-password`: the mobile number (dial code and number) of the account.
 */
public final class ResetPasswordParams {
    @SerializedName("mobile")
    private String mobile;

    public ResetPasswordParams(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
