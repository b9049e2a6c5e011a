package com.evneren.hope4d.server.response

import com.google.gson.annotations.SerializedName as lt2

/**
 * Reply of `get-drawer-nav-data`: the home event products and the named links.
 */
data class JsonDrawerNavData(
    @lt2("data")
    val data: DrawerNavCover?
)

data class DrawerNavCover(
    @lt2("drawer_nav_list")
    val drawerNavList: DrawerNavList?
)

data class DrawerNavList(
    @lt2("products")
    val products: ArrayList<EventProduct>?,
    @lt2("others")
    val others: ArrayList<OtherUrl?>?
)
