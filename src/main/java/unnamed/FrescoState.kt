package unnamed

/**
 * Whether BaseApplication has set Fresco up before; Fresco keeps its own flag private, so a second
 * set-up can only be told apart here.
 */
object FrescoState {
    @JvmStatic
    var initialized = false
}
