package util

/** Arithmetic helpers. */
object MathUtil {
    fun constrain(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))
}
