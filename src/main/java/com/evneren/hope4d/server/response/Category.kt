package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as lt2

/**
 * key and label may each be null, and nothing here requires either one.
 */
@Parcelize
data class Category(
    @lt2("key") val key: String?,
    @lt2("label") val label: String?
):Parcelable
