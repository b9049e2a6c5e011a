package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The ranks and the packages each rank offers.
 */
@Parcelize
data class GetPackageInfoCover(
    @SerializedName("rank_list")
    val rankList: ArrayList<PackageRank?>?
) : Parcelable

/**
 * One rank: its key and id, display name, and packages.
 */
@Parcelize
data class PackageRank(
    @SerializedName("rank_id")
    val rankId: Num?,
    @SerializedName("rank_key")
    val rankKey: String?,
    @SerializedName("rank_name")
    val rankName: String?,
    @SerializedName("package_data")
    val packageData: ArrayList<Package?>?
) : Parcelable
