package completion

import coroutines.BackgroundJob
import futurebridge.CallbackToFutureAdapter

/** Ends a future as the job ended: with its value, or with why it failed. */
class CompleterHandler(private val completer: CallbackToFutureAdapter.Completer, private val job: BackgroundJob) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A null cause means the job ended normally, so its value is read; otherwise the cause
        // fails the future.
        if (cause == null) completer.set(job.get()) else completer.setException(cause)
    }
}
