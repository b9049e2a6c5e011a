/*
 * Carries a wallet transfer as three strings that Gson writes under receiver, receiver_code and
 * amount. The constructor sets all three, and the class does not check that only one receiver form
 * is filled.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `transfer-to-user`: the receiver (a username) or receiverCode (dial code and mobile
 * number), and the amount.
 */
public final class TransferUserWalletParams {
    @SerializedName("receiver")
    private String receiver;
    @SerializedName("receiver_code")
    private String receiverCode;
    /**
     * amount stays a string, so it is sent exactly as the caller formatted it; for example,
     * "10.50" goes out as a quoted JSON string.
     */
    @SerializedName("amount")
    private String amount;

    public TransferUserWalletParams(String receiver, String receiverCode, String amount) {
        this.receiver = receiver;
        this.receiverCode = receiverCode;
        this.amount = amount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
