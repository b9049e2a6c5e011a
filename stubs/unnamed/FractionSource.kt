package unnamed

/**
 * Stand-in for firebase-sessions' SettingsProvider (firebase-sessions is not served): one source of
 * the session settings, as FallbackFraction reads its sampling rate.
 */
interface FractionSource {
    /** The sampling rate this source holds, or null when it has none. */
    fun currentValue(): Double?

    /** Brings this source's settings up to date. */
    suspend fun await()
}
