package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * A lottery pool of one draw. drawDate is in epoch seconds; category is the key of its provider.
 * index and isSelected are screen state, not sent by the server.
 */
@Parcelize
data class Pool(
    @lt2("game_code")
    val gameCode: String?,
    @lt2("name")
    val name: String?,
    @lt2("category")
    val category: String?,
    @lt2("draw_date")
    val drawDate: Long?,
    @lt2("img_url")
    val imgUrl: String?,
    var index: Num? = null,
    var isSelected: Boolean = false
) : Parcelable
