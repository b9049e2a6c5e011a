package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A named link of the drawer data, such as "results_url" or "daily_checkin_attendance_url"; the
 * app keeps the list under "OTHER_URL".
 */
@Parcelize
data class OtherUrl(
    @SerializedName("key")
    val key: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable
