package unnamed

/**
 * Typed key for Map<String, Int> entries in KeyedCache.
 */
val mapTypeKey = KeyedCache.TypeKey<Map<String, Int>>()

fun checkKind(format: FormatConfig, descriptor: TypeDescriptor) {
    descriptor.kind == TypeKind.Default
}
