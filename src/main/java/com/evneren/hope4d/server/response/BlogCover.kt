/*
 * Carries a blog response: article and category lists plus one main article, all nullable.
 */
package com.evneren.hope4d.server.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Each list may also contain null elements.
 */
@Parcelize
data class BlogCover(
    @SerializedName("articles") val articles: ArrayList<Article?>?,
    @SerializedName("categories") val categories: ArrayList<Category?>?,
    @SerializedName("main_article") val mainArticle: MainArticle?,
) : Parcelable
