package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `check-in-attendance`: the id of the user's attendance record.
 */
public final class CheckInAttendanceParam {
    @SerializedName("id")
    private String id;

    public CheckInAttendanceParam(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
