package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The app versions the server knows: the latest one with its APK link and file name, and the
 * lowest version that may still run (below it the update is forced).
 */
@Parcelize
data class AppVersionCover(
    @SerializedName("latest_ver")
    val latestVer: String?,
    @SerializedName("force_update_ver")
    val forceUpdateVer: String?,
    @SerializedName("latest_apk_link")
    val latestApkLink: String?,
    @SerializedName("filename")
    val filename: String?
) : Parcelable
