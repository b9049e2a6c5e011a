package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A blog article of the list; category holds the keys of the categories it belongs to.
 */
@Parcelize
data class Article(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("banner")
    val banner: Banner?,
    @SerializedName("category")
    val category: ArrayList<String>?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable
