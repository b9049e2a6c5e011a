package unnamed

/** Where a bank-account list is shown: the Profile tab (remove) or the withdraw screen (select). */
enum class TransactionType {
    PROFILE,
    WITHDRAW,
}

/** The screen type under the name ProfileFragment gives it. */
typealias ScreenType = TransactionType

/** The same enum under the name WithdrawActivity's history branch (ActionDispatcher else) uses. */
typealias OpenType = TransactionType
