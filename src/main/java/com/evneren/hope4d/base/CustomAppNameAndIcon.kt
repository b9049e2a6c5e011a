package com.evneren.hope4d.base

/** One launcher choice of the app name and icon screen: its name and icon resources. */
data class CustomAppNameAndIcon(
    val nameId: Int,
    val iconId: Int,
)
