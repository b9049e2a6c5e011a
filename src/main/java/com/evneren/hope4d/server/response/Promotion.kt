package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A promotion: its banner image and title for the list, and the HTML content shown on a tap.
 */
@Parcelize
data class Promotion(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("content")
    val content: String?
) : Parcelable
