package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The home page data: the announcements popup pages, the live draw time text, the scrolling
 * message, and whether transfers between users are switched on.
 */
@Parcelize
data class HomeDataCover(
    @SerializedName("announcements")
    val announcements: ArrayList<Announcements>?,
    @SerializedName("live_time")
    val liveTime: String?,
    @SerializedName("scrolling_message")
    val scrollingMessage: String?,
    @SerializedName("credit_transfer_toggle")
    val creditTransferToggle: Boolean?
) : Parcelable
