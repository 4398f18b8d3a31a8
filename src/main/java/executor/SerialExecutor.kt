package executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs tasks one at a time, in the order given, on a delegate executor.
 */
class SerialExecutor(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    /**
     * Both methods lock this instance, so queue and active change together.
     */
    @Synchronized
    override fun execute(command: Runnable) {
        // The finally starts the next task even when this one throws, so the queue keeps moving.
        tasks.add(Runnable { try { command.run() } finally { scheduleNext() } })
        // Start only when idle; otherwise the running task's finally picks this one up.
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let(delegate::execute)
    }
}
