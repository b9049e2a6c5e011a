/*
 * Wraps the device's push token in a one-field JSON body under fcm_token. The constructor sets it
 * and the setter replaces it before Gson serializes the object.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `update-fcm-token`: the device's push token.
 */
public final class UpdateFcmParams {
    @SerializedName("fcm_token")
    private String fcmToken;

    public UpdateFcmParams(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
