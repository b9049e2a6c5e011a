package unnamed

import kotlinx.serialization.modules.SerializersModule

/**
 * A JSON format configuration (kotlinx-serialization-json is not on the build's class path): the
 * serializers module it resolves contextual types with.
 */
class JsonFormat(val module: SerializersModule)
