/*
 * Open base class whose Int constructor ignores its argument.
 */
package unnamed

open class DefaultHolder() {
    constructor(i: Int) : this()
}
