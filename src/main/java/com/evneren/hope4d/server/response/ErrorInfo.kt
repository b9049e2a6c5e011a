package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed call (HTTP 4xx/5xx): code repeats the HTTP status (401 when the session is
 * missing or expired, 422 for rejected input, 503 while the server is closed), message is the text
 * to show, and error lists the messages per field.
 */
data class ErrorInfo(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: ErrorDetail?
)

data class ErrorDetail(
    @SerializedName("product_id")
    val productId: ArrayList<String>?,
    @SerializedName("provider")
    val provider: ArrayList<String>?,
    @SerializedName("general")
    val general: ArrayList<String>?
)
