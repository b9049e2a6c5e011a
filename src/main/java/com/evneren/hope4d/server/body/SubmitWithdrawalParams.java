/*
 * Holds a withdrawal request as three strings that Gson serializes under bank_id, amount and
 * amount_hash. The constructor sets all three, and the setters replace one at a time.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `submit-withdrawal-request`: the user's bank account id, the amount and the hash of both.
 */
public final class SubmitWithdrawalParams {
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("amount")
    private String amount;
    /**
     * The hash is taken as given and never recomputed, so setting bankId or amount afterwards
     * leaves it unchanged.
     */
    @SerializedName("amount_hash")
    private String amountHash;

    public SubmitWithdrawalParams(String bankId, String amount, String amountHash) {
        this.bankId = bankId;
        this.amount = amount;
        this.amountHash = amountHash;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountHash() {
        return amountHash;
    }

    public void setAmountHash(String amountHash) {
        this.amountHash = amountHash;
    }
}
