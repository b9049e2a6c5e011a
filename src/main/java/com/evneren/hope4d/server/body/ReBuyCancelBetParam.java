package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `rebuy-bet` and `cancel-bet`: the ticket number (the order's id).
 */
public final class ReBuyCancelBetParam {
    @SerializedName("ticket_number")
    private String ticketNumber;

    public ReBuyCancelBetParam(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
