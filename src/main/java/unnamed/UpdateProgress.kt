package unnamed

/** The splash's progress indicator: [dismiss] hides it, otherwise it shows [progress] (0-100). */
data class UpdateProgress(val progress: Int, val dismiss: Boolean)
