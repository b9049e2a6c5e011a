package unnamed

import android.app.Application

/**
 * The Koin single DefinitionFactory kind 1 builds from the app and its analytics tracker
 * (AnalyticsTracker); no screen resolves it.
 */
class AudioController(val application: Application, val tracker: AnalyticsTracker)
