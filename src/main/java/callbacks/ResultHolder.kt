package callbacks

/** A result whose value is reported. */
class ResultHolder(val value: Any?)
