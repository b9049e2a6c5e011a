package com.evneren.hope4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One history tab: key is the history type the list asks for (deposit, withdraw, hit, order,
 * wallet, user-transfer, rebate), name is the tab title.
 */
@Parcelize
data class HistoryMasterDataCover(
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?
) : Parcelable
