package com.evneren.hope4d.module.home.model

/**
 * The message line of the check-in dialog. status picks the text: 0 the gift day (label is the
 * day), 1 the claimed reward (label is the amount), 2 label itself; any other clears it.
 */
data class DailyCheckInMessage(@JvmField val status: Int, @JvmField val label: String = "")
