/*
 * Carries the current and new password as a JSON body with the keys current_password and
 * new_password. The constructor sets both together, and the setters can replace either one before
 * Gson serializes the object.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `change-password`: the current password and the new one.
 */
public final class ChangePasswordParams {
    @SerializedName("current_password")
    private String currentPassword;
    @SerializedName("new_password")
    private String newPassword;

    public ChangePasswordParams(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
