/*
 * Open runtime exception whose two constructors both create it with no message or cause.
 */
package unnamed

open class AppRuntimeException2 : RuntimeException {
    constructor() : super()

    constructor(code: Int) : super()
}
