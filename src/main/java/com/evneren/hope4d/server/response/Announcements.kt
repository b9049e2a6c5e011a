package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One page of the announcements popup. type says which field is shown: "content" (HTML),
 * "image" (image.mobile) or "video" (a video id).
 */
@Parcelize
data class Announcements(
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    val image: Banner?,
    @SerializedName("video")
    val video: String?
) : Parcelable
