package com.evneren.hope4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A web page to open in the web screen (BaseWebViewActivity, extras URL, TITLE_ID and TITLE): its
 * title as a string resource or as text, and its address.
 */
@Parcelize
data class BaseWebViewModel(
    val titleId: Int = 0,
    val title: String? = null,
    val url: String? = null,
) : Parcelable
