package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The CMS data: the web pages of terms, privacy policy and about us, and the contact list.
 */
@Parcelize
data class CmsDataCover(
    @lt2("terms_url")
    val termsUrl: String?,
    @lt2("privacy_url")
    val privacyUrl: String?,
    @lt2("about_us_url")
    val aboutUsUrl: String?,
    @lt2("contact_us")
    val contactUs: ArrayList<ContactUs?>?,
    /** The home page's scrolling message, when the CMS data carries one (TaskDispatcher 17). */
    @lt2("scrolling_message")
    val scrollingMessage: String? = null
) : Parcelable
