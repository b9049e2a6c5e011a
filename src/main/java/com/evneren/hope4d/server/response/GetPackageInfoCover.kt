package com.evneren.hope4d.server.response

import android.os.Parcelable
import com.evneren.hope4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as lt2

/**
 * The ranks and the packages each rank offers.
 */
@Parcelize
data class GetPackageInfoCover(
    @lt2("rank_list")
    val rankList: ArrayList<PackageRank?>?
) : Parcelable

/**
 * One rank: its key and id, display name, and packages.
 */
@Parcelize
data class PackageRank(
    @lt2("rank_id")
    val rankId: Num?,
    @lt2("rank_key")
    val rankKey: String?,
    @lt2("rank_name")
    val rankName: String?,
    @lt2("package_data")
    val packageData: ArrayList<Package?>?
) : Parcelable
