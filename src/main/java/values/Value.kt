package values

/** A database value. */
class Value
