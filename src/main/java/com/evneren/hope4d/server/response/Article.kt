package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A blog article of the list; category holds the keys of the categories it belongs to.
 */
@Parcelize
data class Article(
    @lt2("id")
    val id: Int?,
    @lt2("title")
    val title: String?,
    @lt2("description")
    val description: String?,
    @lt2("content")
    val content: String?,
    @lt2("author")
    val author: String?,
    @lt2("banner")
    val banner: Banner?,
    @lt2("category")
    val category: ArrayList<String>?,
    @lt2("created_at")
    val createdAt: String?,
    @lt2("url")
    val url: String?
) : Parcelable
