package app.dispatch

import java.util.concurrent.CountDownLatch

/** Lets those who wait on [ready] go once it is signalled. */
class ReadyCallback {
    val ready = CountDownLatch(1)

    /**
     * The latch counts only once; later calls have no effect, and waiters stay released.
     */
    fun onReady() = ready.countDown()
}
