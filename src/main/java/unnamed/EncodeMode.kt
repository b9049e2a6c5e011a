package unnamed

/**
 * How a JSON encoder writes a structure: object, list, map, or polymorphic object.
 */
enum class EncodeMode {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ
}
