package firestoreutil

import app.dispatch5.DispatchTask
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/** Hands at most [maxConcurrency] tasks at a time to [executor]; a task over the limit runs on the caller's thread. */
class SerialGate(private val executor: Executor, maxConcurrency: Int) : Executor {
    val semaphore = Semaphore(maxConcurrency)

    override fun execute(command: Runnable) {
        // No free permit means the limit is reached; the task then runs inline instead of waiting.
        if (semaphore.tryAcquire()) executor.execute(DispatchTask(3, this, command)) else command.run()
    }
}
