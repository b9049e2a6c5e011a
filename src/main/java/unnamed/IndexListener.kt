package unnamed

/**
 * The callbacks of a bet round list (NumberSetAdapter), each with the row's position: a row tapped
 * (onPositionChanged), its "A" amounts tapped (onCountChanged), its remove icon tapped
 * (onIndexChanged, through ViewClickListener), the list emptied (onReset).
 */
interface IndexListener {
    fun onReset()

    fun onCountChanged(n: Int)

    fun onPositionChanged(i: Int)

    fun onIndexChanged(index: Int)
}
