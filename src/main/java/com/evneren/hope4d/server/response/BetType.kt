package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The amounts of one round: Big, Small and the A columns.
 */
@Parcelize
data class BetType(
    @lt2("big")
    val big: String?,
    @lt2("small")
    val small: String?,
    @lt2("a")
    val a: AData?
) : Parcelable
