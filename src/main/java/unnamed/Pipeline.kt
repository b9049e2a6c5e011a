package unnamed

import kotlinx.serialization.modules.SerializersModule

/** The JSON format (kotlinx-serialization-json is not on the build's class path) by the name FormatConfig too. */
typealias FormatConfig = Pipeline

/**
 * A JSON format configuration: the serializers module it resolves contextual types with.
 */
class Pipeline(val module: SerializersModule)
