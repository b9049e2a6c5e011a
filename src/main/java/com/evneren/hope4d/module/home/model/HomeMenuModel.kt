package com.evneren.hope4d.module.home.model

import unnamed.HomeMenuType

/**
 * One entry of the home feature menu: its title and icon resources and what a tap opens.
 */
data class HomeMenuModel(val titleRes: Int, val iconRes: Int, val type: HomeMenuType)
