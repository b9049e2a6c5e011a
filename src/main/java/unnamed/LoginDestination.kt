package unnamed

/**
 * The main screen's tabs, as a destination (MainActivity's "OPEN_TYPE" extra holds a name).
 * NavigationType and NavigationState are the same tabs under the names other callers use.
 */
enum class LoginDestination {
    HOME,
    JOIN_NOW,
    WALLET,
    LIVECHAT,
    PROFILE,
    LOGIN
}

typealias NavigationType = LoginDestination

typealias NavigationState = LoginDestination
