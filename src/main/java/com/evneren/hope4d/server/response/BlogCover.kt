package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as lt2

/**
 * Both lists and each of their elements may be null, so callers must check at both levels.
 */
@Parcelize
data class BlogCover(
    @lt2("articles") val articles: ArrayList<Article?>?,
    @lt2("categories") val categories: ArrayList<Category?>?,
    @lt2("main_article") val mainArticle: MainArticle?,
) : Parcelable
