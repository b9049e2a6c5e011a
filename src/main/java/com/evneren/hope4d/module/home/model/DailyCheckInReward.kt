package com.evneren.hope4d.module.home.model

/**
 * The reward line of the check-in dialog. status picks the text: 0 the gift of the day, 1 the
 * deposit the gift asks for and the gift, 2 the next gift; -1 clears it.
 */
data class DailyCheckInReward(@JvmField val status: Int, @JvmField val deposit: String?, @JvmField val gift: String?) {

    /**
     * The gift-only form; the last argument is the original default-argument mask and carries no
     * value.
     */
    constructor(gift: String?, status: Int, @Suppress("UNUSED_PARAMETER") mask: Int) : this(status, null, gift)
}
