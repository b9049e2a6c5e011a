/*
 * Stand-in for the library list of registered options that CallbackDispatcher4's default branch
 * describes (its library could not be identified): regCode holds each option's code, getOption its
 * details. The branch describes option i as "<code>: <info>".
 */
package unnamed

class OptionsHolder(@JvmField val regCode: Array<String>, private val options: List<Option>) {

    fun getOption(index: Int): Option = options[index]

    class Option(val info: String)
}
