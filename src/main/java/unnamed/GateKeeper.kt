/*
 * An immutable named boolean flag; equality compares both name and value.
 */
package unnamed

data class GateKeeper(val name: String, val value: Boolean)
