/*
 * Both constructors create the exception without a message or cause.
 */
package unnamed

class DispatchException : RuntimeException {
    constructor() : super()
    constructor(i: Int) : super()
}
