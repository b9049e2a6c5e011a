package unnamed

/**
 * The bet calls are one interface; BetApi is its other name.
 */
typealias BetApi = UserBetApi
