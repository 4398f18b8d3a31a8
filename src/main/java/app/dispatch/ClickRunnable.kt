package app.dispatch

import capture.RequestProcessor

/** Runs the follow-up of [debouncer] once it lets it through. */
class ClickRunnable(@JvmField val debouncer: RequestProcessor.SessionCallback.ClickDebouncer, @JvmField val kind: Int) : Runnable {
    /**
     * Reads the debouncer's follow-up when it runs, not when this runnable was made.
     */
    override fun run() = debouncer.followUp.run()
}
