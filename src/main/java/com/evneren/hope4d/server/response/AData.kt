package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The A-column amounts of one round (A1 to A6 and ABC) as typed; any may be null or empty.
 */
@Parcelize
data class AData(
    @SerializedName("a1")
    val a1: String?,
    @SerializedName("a2")
    val a2: String?,
    @SerializedName("a3")
    val a3: String?,
    @SerializedName("a4")
    val a4: String?,
    @SerializedName("a5")
    val a5: String?,
    @SerializedName("a6")
    val a6: String?,
    @SerializedName("abc")
    val abc: String?
) : Parcelable
