package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * An event tile of the home page. product is its kind ("partnership", "lucky_number",
 * "number_prediction" or a game); url is opened in a web view, demoUrl offers a demo first.
 */
@Parcelize
data class EventProduct(
    @lt2("product")
    val product: String?,
    @lt2("name")
    val name: String?,
    @lt2("image")
    val image: String?,
    @lt2("url")
    val url: String?,
    @lt2("demo_url")
    val demoUrl: String?
) : Parcelable
