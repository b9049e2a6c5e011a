package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-blog`.
 */
data class JsonBlog(
    @lt2("data")
    val data: BlogCover?
)
