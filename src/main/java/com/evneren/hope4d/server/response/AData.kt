package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The A-column amounts of one round (A1 to A6 and ABC) as typed; any may be null or empty.
 */
@Parcelize
data class AData(
    @lt2("a1")
    val a1: String?,
    @lt2("a2")
    val a2: String?,
    @lt2("a3")
    val a3: String?,
    @lt2("a4")
    val a4: String?,
    @lt2("a5")
    val a5: String?,
    @lt2("a6")
    val a6: String?,
    @lt2("abc")
    val abc: String?
) : Parcelable
