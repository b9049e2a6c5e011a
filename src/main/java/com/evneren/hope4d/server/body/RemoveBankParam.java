/*
 * Carries a remove-bank request as two strings that Gson writes under user_bank_id and signature.
 * The constructor sets both and the setters can replace either one, with nothing here tying the
 * signature to the id.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `remove-bank`: the id of the user's bank account and its signature.
 */
public final class RemoveBankParam {
    @SerializedName("user_bank_id")
    private String userBankId;
    @SerializedName("signature")
    private String signature;

    public RemoveBankParam(String userBankId, String signature) {
        this.userBankId = userBankId;
        this.signature = signature;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
