package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The CMS data: the web pages of terms, privacy policy and about us, and the contact list.
 */
@Parcelize
data class CmsDataCover(
    @SerializedName("terms_url")
    val termsUrl: String?,
    @SerializedName("privacy_url")
    val privacyUrl: String?,
    @SerializedName("about_us_url")
    val aboutUsUrl: String?,
    @SerializedName("contact_us")
    val contactUs: ArrayList<ContactUs?>?,
    /** The home page's scrolling message, when the CMS data carries one (TaskDispatcher 17). */
    @SerializedName("scrolling_message")
    val scrollingMessage: String? = null
) : Parcelable
