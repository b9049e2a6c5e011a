/*
 * Wraps the chosen package id in a one-field JSON body under package_id. The constructor sets it,
 * and the setter can replace it before Gson serializes the object.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `update-package`: the id of the chosen package.
 */
public final class UpdatePackageParam {
    @SerializedName("package_id")
    private String packageId;

    public UpdatePackageParam(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
