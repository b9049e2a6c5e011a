package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * One page of the announcements popup. type says which field is shown: "content" (HTML),
 * "image" (image.mobile) or "video" (a video id).
 */
@Parcelize
data class Announcements(
    @lt2("title")
    val title: String?,
    @lt2("type")
    val type: String?,
    @lt2("content")
    val content: String?,
    @lt2("image")
    val image: Banner?,
    @lt2("video")
    val video: String?
) : Parcelable
