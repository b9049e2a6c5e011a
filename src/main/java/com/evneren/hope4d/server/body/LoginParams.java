/*
 * Packs the login form into a JSON body under the keys username, password and fcm_token. The
 * constructor sets all three, and the setters replace single values before Gson serializes the
 * object.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `login`: the username (or mobile number), the password and the device's push token.
 */
public final class LoginParams {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * Under Gson's default settings a null token leaves the fcm_token key out of the body rather
     * than writing null.
     */
    @SerializedName("fcm_token")
    private String fcmToken;

    public LoginParams(String username, String password, String fcmToken) {
        this.username = username;
        this.password = password;
        this.fcmToken = fcmToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
