/*
 * Holds an id and name pair that Gson decodes and that can travel through an Android Parcel.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BankOption(

    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?
): Parcelable
