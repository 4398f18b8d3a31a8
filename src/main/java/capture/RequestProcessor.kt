package capture

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Processes capture requests on [executor]. */
class RequestProcessor(@JvmField val executor: Executor) {
    /**
     * inner, so each callback keeps a reference to its processor.
     */
    inner class SessionCallback {
        val outer get() = this@RequestProcessor

        /** Lets [followUp] be posted once, however often it is asked. */
        inner class ClickDebouncer(@JvmField val followUp: Runnable) {
            /**
             * Starts false; the flag marks whether followUp has already been posted.
             */
            val started = AtomicBoolean()
            val outer get() = this@SessionCallback
        }
    }
}
