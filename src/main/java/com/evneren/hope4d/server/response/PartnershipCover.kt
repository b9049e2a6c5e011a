/*
 * Gson fills partnerships from the reply, and a missing key leaves it null.
 */
package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

data class PartnershipCover(
    @SerializedName("partnerships")
    val partnerships: ArrayList<Partnership>?
)
