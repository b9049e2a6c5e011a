package unnamed

/**
 * The app event types carried by ActionEvent on the event bus (AppDatabase.events). Some handlers
 * match raw ordinals (ActionHandler2: 19-26, DispatchConsumer: 16/26/31, CallbackRouter 13: 5/6),
 * so the order is fixed: 5/6 lock and unlock the history pager, 16, 26 and 31 refresh the wallet,
 * 19-22 are the bet-two keyboard and 23-25 the provider keyboard.
 */
enum class ActionType {
    APP_UP_TO_DATE,
    BET_ONE_EDIT_NUMBER,
    BET_ONE_PLACE_BET,
    BET_ONE_REMOVE_NUMBER,
    SKIP_UPDATE,
    HISTORY_SWIPE_ENABLED,
    HISTORY_SWIPE_DISABLED,
    NAVIGATE_LOGIN,
    NavigateUp,
    OnSpinner,
    REFRESH_DATA,
    SELECT_ITEM,
    SHOW_NOTIFICATION,
    SPINNER,
    SPINNER_SELECTION,
    UNAUTHORIZED,
    LOGIN_SUCCESS,
    WALLET_BALANCE,
    DEPOSIT_SUCCESS,
    BET_TWO_KEYBOARD,
    BET_TWO_KEYBOARD_NEXT,
    BET_TWO_KEYBOARD_PASTE,
    BET_TWO_KEYBOARD_COLLAPSE,
    PROVIDER_KEYBOARD,
    PROVIDER_KEYBOARD_NEXT,
    PROVIDER_KEYBOARD_COLLAPSE,
    UPDATE_BALANCE,
    WITHDRAW_SUCCESS,
    TRANSFER_SUCCESS,
    PROFILE_UPDATED,
    LANGUAGE_CHANGED,
    LOGOUT,
}
