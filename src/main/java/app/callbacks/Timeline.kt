package app.callbacks

/**
 * What can be played, as periods that are found by their uid.
 */
open class Timeline(vararg val periods: Period) {
    open fun isEmpty() = periods.isEmpty()

    /** Copies the period with this uid into [period] and returns it. */
    fun getPeriodByUid(uid: Any, period: Period): Period {
        // first throws NoSuchElementException when no period has this uid. Uids compare with
        // equals.
        val found = periods.first { it.uid == uid }
        period.uid = found.uid
        period.durationUs = found.durationUs
        period.positionInWindowUs = found.positionInWindowUs
        return period
    }

    class Period(var uid: Any? = null, var durationUs: Long = 0, var positionInWindowUs: Long = 0)
}
