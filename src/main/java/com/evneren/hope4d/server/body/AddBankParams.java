/*
 * Holds the four strings of an add-bank request as mutable fields that Gson turns into a JSON
 * object under the snake_case key on each field. The constructor fills all four, and the setters
 * let a caller replace one value before the object is serialized.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `add-bank`: the bank, the account holder name and number, and the signature.
 */
public final class AddBankParams {
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("account_number")
    private String accountNumber;
    /**
     * The signature is stored exactly as passed in, and nothing here recomputes it when another
     * field is changed through a setter.
     */
    @SerializedName("signature")
    private String signature;

    public AddBankParams(String bankId, String accountName, String accountNumber, String signature) {
        this.bankId = bankId;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.signature = signature;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
