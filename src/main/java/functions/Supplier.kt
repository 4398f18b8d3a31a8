package functions

/** Gives a value when asked. */
fun interface Supplier : java.util.function.Supplier<Any?>
