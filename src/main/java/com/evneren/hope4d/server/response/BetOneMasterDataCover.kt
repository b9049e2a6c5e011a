package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Master data of the Bet One screen: providers, their pools by draw date, and the number lengths
 * each provider allows (numberTypeByCategory, keyed by provider key).
 */
@Parcelize
data class BetOneMasterDataCover(
    @SerializedName("number_type_by_category")
    val numberTypeByCategory: ArrayList<NumberTypeCategory?>?,
    @SerializedName("pool_list")
    val poolList: ArrayList<Pool?>?,
    @SerializedName("provider_list")
    val providerList: ArrayList<Provider?>?
) : Parcelable

/**
 * The number lengths allowed for one provider key, for example 2 to 6.
 */
@Parcelize
data class NumberTypeCategory(
    @SerializedName("key")
    val key: String?,
    @SerializedName("number_type")
    val numberType: ArrayList<Num?>?
) : Parcelable
