package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The home page data: the announcements popup pages, the live draw time text, the scrolling
 * message, and whether transfers between users are switched on.
 */
@Parcelize
data class HomeDataCover(
    @lt2("announcements")
    val announcements: ArrayList<Announcements>?,
    @lt2("live_time")
    val liveTime: String?,
    @lt2("scrolling_message")
    val scrollingMessage: String?,
    @lt2("credit_transfer_toggle")
    val creditTransferToggle: Boolean?
) : Parcelable
