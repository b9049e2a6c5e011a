package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `check-order`: the id of the order to look up.
 */
public final class CheckOrderParam {
    @SerializedName("order_id")
    private String orderId;

    public CheckOrderParam(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
