/*
 * Carries an update-custom-name request as three strings that Gson serializes under member_id,
 * custom_name and signature. The constructor sets all three at once, and the setters can replace
 * any one of them before sending.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `update-custom-name`: the referred member, the name the referrer gives them, and the
 * signature.
 */
public final class ReferralCustomNameParam {
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("custom_name")
    private String customName;
    /**
     * The signature is stored as passed in and is not derived here from memberId or customName, so
     * changing either of them through a setter leaves the signature unchanged.
     */
    @SerializedName("signature")
    private String signature;

    public ReferralCustomNameParam(String memberId, String customName, String signature) {
        this.memberId = memberId;
        this.customName = customName;
        this.signature = signature;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
