package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-blog`.
 */
data class JsonBlog(
    @SerializedName("data")
    val data: BlogCover?
)
