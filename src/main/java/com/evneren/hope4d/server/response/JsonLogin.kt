package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `login` and `register-social`: the new session.
 */
data class JsonLogin(
    @lt2("data")
    val data: UserCover?
)
