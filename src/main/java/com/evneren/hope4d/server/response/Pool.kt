package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A lottery pool of one draw. drawDate is in epoch seconds; category is the key of its provider.
 * index and isSelected are screen state, not sent by the server.
 */
@Parcelize
data class Pool(
    @SerializedName("game_code")
    val gameCode: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("draw_date")
    val drawDate: Long?,
    @SerializedName("img_url")
    val imgUrl: String?,
    var index: Num? = null,
    var isSelected: Boolean = false
) : Parcelable
