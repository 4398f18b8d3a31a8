package app.bridge

import concurrent.DelegatingScheduledFuture

/** The future of a job scheduled through an [ExecutorWrapper]; the job settles it through its [Impl]. */
class CallbackWrapper {
    /**
     * Only a completer bound to the given future; it adds nothing of its own.
     */
    class Impl(future: DelegatingScheduledFuture) : DelegatingScheduledFuture.Completer(future)
}
