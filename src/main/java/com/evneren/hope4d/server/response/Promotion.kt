package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A promotion: its banner image and title for the list, and the HTML content shown on a tap.
 */
@Parcelize
data class Promotion(
    @lt2("id")
    val id: String?,
    @lt2("title")
    val title: String?,
    @lt2("image")
    val image: String?,
    @lt2("content")
    val content: String?
) : Parcelable
