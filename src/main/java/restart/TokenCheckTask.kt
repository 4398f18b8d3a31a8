package restart

/** Tells [callbacks] the token the activity is being recreated under. */
class TokenCheckTask(private val callbacks: ActivityRestarter.LifecycleCheck, private val token: Any) : Runnable {
    override fun run() {
        // Stores the token in the callbacks, replacing any earlier one.
        callbacks.token = token
    }
}
