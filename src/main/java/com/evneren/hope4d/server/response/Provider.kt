package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A pool provider (a tab on the Bet One screen); key matches Pool.category.
 */
@Parcelize
data class Provider(
    @lt2("key")
    val key: String?,
    @lt2("name")
    val name: String?,
    @lt2("img_url")
    val imgUrl: String?
) : Parcelable
