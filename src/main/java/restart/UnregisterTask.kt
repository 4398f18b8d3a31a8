package restart

import android.app.Application

/** Stops [callbacks] following the activities of [app]. */
class UnregisterTask(private val app: Application, private val callbacks: ActivityRestarter.LifecycleCheck) : Runnable {
    /**
     * After this, the callbacks hear of no more starts, so started stays as it was.
     */
    override fun run() = app.unregisterActivityLifecycleCallbacks(callbacks)
}
