package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * One day of the check-in gift calendar: the deposit it asks for (0 when none), the gift, and the
 * user's status on that day ("approved", "rejected", "pending_deposit" or empty).
 */
@Parcelize
data class AttendanceGift(
    @lt2("day")
    val day: Num?,
    @lt2("deposit")
    val deposit: Num?,
    @lt2("gift")
    val gift: Gift?,
    @lt2("status")
    val status: String?
) : Parcelable

/**
 * A gift: its name, and gift, the text of what is given.
 */
@Parcelize
data class Gift(
    @lt2("name")
    val name: String?,
    @lt2("gift")
    val gift: String?
) : Parcelable
