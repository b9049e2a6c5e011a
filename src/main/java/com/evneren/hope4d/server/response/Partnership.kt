package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A partner shown in the partnerships popup; a tap opens linkUrl.
 */
@Parcelize
data class Partnership(
    @lt2("name")
    val name: String?,
    @lt2("image")
    val image: String?,
    @lt2("link_url")
    val linkUrl: String?
) : Parcelable
