/*
 * Rounds division up, so 7 over 2 gives 4, and clamps longs into a range.
 */
package util

/** Arithmetic helpers. */
object MathUtil {
    fun ceilDivide(numerator: Int, denominator: Int) = (numerator + denominator - 1) / denominator

    fun constrain(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))
}
