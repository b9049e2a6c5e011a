package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

data class PartnershipCover(
    @lt2("partnerships")
    val partnerships: ArrayList<Partnership>?
)
