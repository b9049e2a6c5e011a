package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-master-data`: countries and currencies, languages and the register switches.
 */
data class JsonMasterData(
    @lt2("data")
    val data: MasterDataCover?
)
