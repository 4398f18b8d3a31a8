package crashlyticscore

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Crash reporting's core: the controller that writes reports, and the count of errors recorded on demand.
 */
class CrashlyticsCore {
    val controller = Controller()
    val onDemandCounter = OnDemandCounter()

    class OnDemandCounter {
        // Atomic, so counts stay right across threads without a lock.
        val recordedOnDemandExceptions = AtomicInteger()
        val droppedOnDemandExceptions = AtomicInteger()
    }

    /** The report settings; a controller has none until they are loaded. */
    class SettingsProvider

    /** Keeps the internal keys and the crash reports not yet sent. */
    class Controller {
        var settingsProvider: SettingsProvider? = null
        /**
         * A concurrent map, so keys can be set from any thread.
         */
        val internalKeys: MutableMap<String, String> = ConcurrentHashMap()
        /**
         * Copy-on-write, so reports can be read while another thread adds one.
         */
        val reports: MutableList<Throwable> = CopyOnWriteArrayList()
        val checkForUnsentReportsCalled = AtomicBoolean()
        /**
         * A task completion source can be completed only once.
         */
        val unsentReportsAvailable = TaskCompletionSource<Boolean>()

        fun setInternalKey(key: String, value: String) {
            internalKeys[key] = value
        }

        fun handleUncaughtException(settings: SettingsProvider, thread: Thread, error: Throwable, onDemand: Boolean) {
            reports.add(error)
        }
    }
}
