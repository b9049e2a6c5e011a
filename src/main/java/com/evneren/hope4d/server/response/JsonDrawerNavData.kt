package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of `get-drawer-nav-data`: the home event products and the named links.
 */
data class JsonDrawerNavData(
    @SerializedName("data")
    val data: DrawerNavCover?
)

data class DrawerNavCover(
    @SerializedName("drawer_nav_list")
    val drawerNavList: DrawerNavList?
)

data class DrawerNavList(
    @SerializedName("products")
    val products: ArrayList<EventProduct>?,
    @SerializedName("others")
    val others: ArrayList<OtherUrl?>?
)
