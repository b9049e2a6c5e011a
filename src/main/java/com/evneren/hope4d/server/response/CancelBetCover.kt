package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as lt2

/**
 * voidStatus is a nullable Boolean, so null is a third state distinct from false.
 */
@Parcelize
data class CancelBetCover(
    @lt2("void_status")
    val voidStatus: Boolean?
): Parcelable
