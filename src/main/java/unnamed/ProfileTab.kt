package unnamed

/**
 * The history tab a screen opens on, passed as the "OPEN_TYPE" extra by name: the bet orders
 * (from home), the withdrawals (after a withdrawal) or the profile (the withdraw screen opened
 * from the Profile tab). historyKey is the key of its history tab (HistoryMasterDataCover.key).
 */
enum class ProfileTab(val historyKey: String?) {
    HISTORY_ORDER("order"),
    WITHDRAW_ORDER("withdraw"),
    PROFILE(null),
}
