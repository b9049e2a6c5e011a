package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `login` and `register-social`: the new session.
 */
data class JsonLogin(
    @SerializedName("data")
    val data: UserCover?
)
