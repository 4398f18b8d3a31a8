package scheduling

import java.util.function.Consumer

/** A task that tells [onComplete] when it is done, cancelled or not. */
class ScheduledTask(private val onComplete: Consumer<ScheduledTask>) {
    var cancelled = false

    /**
     * Reports even a cancelled task, so onComplete must read cancelled itself.
     */
    fun complete() = onComplete.accept(this)
}
