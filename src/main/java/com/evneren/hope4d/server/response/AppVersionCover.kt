package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The app versions the server knows: the latest one with its APK link and file name, and the
 * lowest version that may still run (below it the update is forced).
 */
@Parcelize
data class AppVersionCover(
    @lt2("latest_ver")
    val latestVer: String?,
    @lt2("force_update_ver")
    val forceUpdateVer: String?,
    @lt2("latest_apk_link")
    val latestApkLink: String?,
    @lt2("filename")
    val filename: String?
) : Parcelable
