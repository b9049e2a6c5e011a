package unnamed

/**
 * The function BaseApplication.createSubscription hands the fetched startup config to: kind 0
 * tells the emitter it was given (BaseApplication.remoteConfigLoaded, or a screen's retry stream) that
 * start-up has its config. It is ResponseCallback's kind 0 under the startup names.
 */
typealias StartupHandler = ResponseCallback

/** The startup function a BaseDialogFragment's retry runs (CallbackDispatcher4 kind 1). */
class SubscriptionAction(val kind: Int, val emitter: Any?) : (Any?) -> Any? by ResponseCallback(0, emitter)

/** The startup function a BaseFragment's retry runs (CallbackDispatcher4 kind 2). */
class EventAction(val kind: Int, val emitter: Any?) : (Any?) -> Any? by ResponseCallback(0, emitter)
