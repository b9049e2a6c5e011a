package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-master-data`: countries and currencies, languages and the register switches.
 */
data class JsonMasterData(
    @SerializedName("data")
    val data: MasterDataCover?
)
