package measurement

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable

/**
 * Reads a value from analytics on its worker; [kind] picks it: 1 is the session id.
 */
class AnalyticsCallable(private val analytics: FirebaseAnalytics, private val kind: Int) : Callable<Any?> {
    /**
     * Any other kind throws IllegalArgumentException when called, not when constructed.
     */
    override fun call(): Any? = when (kind) {
        1 -> analytics.sessionId()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
