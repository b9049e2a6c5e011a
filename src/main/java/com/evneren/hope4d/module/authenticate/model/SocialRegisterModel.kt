/*
 * Parcelable record of an id, email, name and platform; only the id may be null.
 */
package com.evneren.hope4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialRegisterModel(
    val id: String?,
    val email: String,
    val name: String,
    val platform: String,
) : Parcelable
