/*
 * Pairs a category key with its label; BlogCover holds a list of these.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Category(
    @SerializedName("key") val key: String?,
    @SerializedName("label") val label: String?
):Parcelable
