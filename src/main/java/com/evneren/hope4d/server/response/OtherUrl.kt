package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A named link of the drawer data, such as "results_url" or "daily_checkin_attendance_url"; the
 * app keeps the list under "OTHER_URL".
 */
@Parcelize
data class OtherUrl(
    @lt2("key")
    val key: String?,
    @lt2("url")
    val url: String?
) : Parcelable
