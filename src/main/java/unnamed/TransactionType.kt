package unnamed

/** Where a bank-account list is shown: the Profile tab (remove) or the withdraw screen (select). */
enum class TransactionType {
    PROFILE,
    WITHDRAW,
}
