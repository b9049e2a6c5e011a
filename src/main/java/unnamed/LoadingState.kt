package unnamed

/**
 * The loading states a view model emits and its screen shows. The screens' handlers name the same
 * state differently (BaseActivity: ActionDispatcher 2, BaseFragment: ClickActionHandler 2,
 * BaseDialogFragment: EventDispatcher 2, BaseFragment2: ActionDispatcher2 2); the companion keeps
 * those names as aliases of one constant each, so a state emitted under any name reaches every
 * handler. Each handler's six names stay six different states.
 */
enum class LoadingState {
    /** Full loading layout. */
    DISPLAY_LOADING,

    /** Loading behind a swipe refresh. */
    DISPLAY_REFRESHING,

    /** Loading done: state layouts and loading dialog hidden. */
    FINISH_LOADING,
    FINISH_REFRESHING,
    DISPLAY_DIALOG_LOADING,
    FINISH_DIALOG_LOADING,

    /** Nothing to show: the empty layout. */
    DISPLAY_NO_RECORD,

    /** The request failed: the fail layout with its retry button. */
    RETRY,

    /** The request failed and the screen shows the error itself. */
    DISPLAY_ERROR;

    companion object {
        @JvmField val FULL_SCREEN_LOADING = DISPLAY_LOADING
        @JvmField val LOADING = DISPLAY_REFRESHING
        @JvmField val DISPLAY_LOADING_WITH_SWIPE = DISPLAY_REFRESHING
        @JvmField val NOT_FILL = DISPLAY_REFRESHING
        @JvmField val SUCCESS = FINISH_LOADING
        @JvmField val STOP = FINISH_LOADING
        @JvmField val HIDE_LOADING = FINISH_LOADING
        @JvmField val OVER = FINISH_LOADING
        @JvmField val START = DISPLAY_NO_RECORD
        @JvmField val EMPTY = DISPLAY_NO_RECORD
        @JvmField val DISPLAY_SWIPE_REFRESHING = RETRY
        @JvmField val ERROR = RETRY
        @JvmField val RETRY_NON_HANDLING = DISPLAY_ERROR
        @JvmField val UNDEFINED = DISPLAY_ERROR
    }
}

typealias LoadState = LoadingState

typealias LoadingType = LoadingState
