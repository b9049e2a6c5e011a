package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The amounts of one round: Big, Small and the A columns.
 */
@Parcelize
data class BetType(
    @SerializedName("big")
    val big: String?,
    @SerializedName("small")
    val small: String?,
    @SerializedName("a")
    val a: AData?
) : Parcelable
