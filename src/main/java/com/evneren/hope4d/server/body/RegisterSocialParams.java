/*
 * Collects the social sign-in account into five strings that are null after the no-argument
 * constructor and are then filled through the setters. Gson writes them under id, email, name,
 * platform and device_token. Under Gson's default settings any field left null is omitted from the
 * JSON, so the body carries only the values a caller has set.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `register-social`: the account of the social sign-in (id, email, name, platform
 * "facebook" or "google") and the device token made from it.
 */
public final class RegisterSocialParams {
    @SerializedName("id")
    private String id;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    /**
     * platform is a free string, and no value is checked here.
     */
    @SerializedName("platform")
    private String platform;
    @SerializedName("device_token")
    private String deviceToken;

    public RegisterSocialParams() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
