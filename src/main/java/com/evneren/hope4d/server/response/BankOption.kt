package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * Both fields are nullable; data-class equality compares id and name.
 */
@Parcelize
data class BankOption(

    @lt2("id")
    val id: String?,

    @lt2("name")
    val name: String?
): Parcelable
