package unnamed

/**
 * What a home feature menu entry opens.
 */
enum class HomeMenuType {
    RESULT,
    LIVE_RESULT,
    REFERRAL,
    PROMOTION,
    BLOG,
    PRIZE_STRUCTURE,

    // Entries the menu tap branch (CallbackRouter kind 16) also handles; the home menu has none.
    CASHBACK,
    FAV_NUMBER,
    SPIN_WHEEL
}
