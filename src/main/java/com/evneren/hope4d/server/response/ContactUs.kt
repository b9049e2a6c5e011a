package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One contact of the CMS data. key names the channel ("phone", "email", "whatsapp", "wechat",
 * "telegram", "link", or the WhatsApp bot keys "whatsapp_bot", "whatsapp_forgot", "whatsapp_otp");
 * value is the number, address, username or URL.
 */
@Parcelize
data class ContactUs(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable
