package unnamed

object IgnoreErrorConsumer : ValueConsumer<Any> {

    /**
     * Throwables are dropped silently. Any other value throws ClassCastException.
     */
    override fun accept(obj: Any) {
       obj as Throwable
     }

}
