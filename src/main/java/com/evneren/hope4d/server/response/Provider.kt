package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A pool provider (a tab on the Bet One screen); key matches Pool.category.
 */
@Parcelize
data class Provider(
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("img_url")
    val imgUrl: String?
) : Parcelable
