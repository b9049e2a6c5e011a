package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One day of the check-in gift calendar: the deposit it asks for (0 when none), the gift, and the
 * user's status on that day ("approved", "rejected", "pending_deposit" or empty).
 */
@Parcelize
data class AttendanceGift(
    @SerializedName("day")
    val day: Num?,
    @SerializedName("deposit")
    val deposit: Num?,
    @SerializedName("gift")
    val gift: Gift?,
    @SerializedName("status")
    val status: String?
) : Parcelable

/**
 * A gift: its name, and gift, the text of what is given.
 */
@Parcelize
data class Gift(
    @SerializedName("name")
    val name: String?,
    @SerializedName("gift")
    val gift: String?
) : Parcelable
