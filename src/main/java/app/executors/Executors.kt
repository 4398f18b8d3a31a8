package app.executors

import java.util.concurrent.Executor

/**
 * Shared executors.
 */
object Executors {
    /**
     * Runs on the calling thread, so an exception reaches whoever called execute.
     */
    private val direct = Executor { it.run() }

    /** Runs work on the thread that hands it in. */
    fun direct(): Executor = direct
}
