package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * An event tile of the home page. product is its kind ("partnership", "lucky_number",
 * "number_prediction" or a game); url is opened in a web view, demoUrl offers a demo first.
 */
@Parcelize
data class EventProduct(
    @SerializedName("product")
    val product: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("demo_url")
    val demoUrl: String?
) : Parcelable
