package transform

/** Maps one value to another. */
fun interface Mapper {
    /**
     * Both the input and the result may be null.
     */
    fun map(value: Any?): Any?
}
