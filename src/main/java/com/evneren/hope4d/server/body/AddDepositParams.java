package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `add-bank-deposit` (bankId, amount, remark) and of `add-gateway-deposit`
 * (paymentGatewayCode, amount), each with its signature.
 */
public final class AddDepositParams {
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("remark")
    private String remark;
    @SerializedName("signature")
    private String signature;
    @SerializedName("payment_gateway_code")
    private String paymentGatewayCode;

    /**
     * Every field starts unset; the argument is the default-argument mask of the original
     * constructor and carries no value.
     */
    public AddDepositParams(int defaults) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPaymentGatewayCode() {
        return paymentGatewayCode;
    }

    public void setPaymentGatewayCode(String paymentGatewayCode) {
        this.paymentGatewayCode = paymentGatewayCode;
    }
}
