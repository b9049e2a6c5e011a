package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * The body of a failed call (HTTP 4xx/5xx): code repeats the HTTP status (401 when the session is
 * missing or expired, 422 for rejected input, 503 while the server is closed), message is the text
 * to show, and error lists the messages per field.
 */
data class ErrorInfo(
    @lt2("code")
    val code: Int?,
    @lt2("message")
    val message: String?,
    @lt2("error")
    val error: ErrorDetail?
)

data class ErrorDetail(
    @lt2("product_id")
    val productId: ArrayList<String>?,
    @lt2("provider")
    val provider: ArrayList<String>?,
    @lt2("general")
    val general: ArrayList<String>?
)
