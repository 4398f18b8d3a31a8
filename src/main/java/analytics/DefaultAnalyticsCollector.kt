package analytics

import android.util.SparseArray

/** Collects the player's events for its analytics listeners: the time of the last event of each kind. */
class DefaultAnalyticsCollector {
    /**
     * Keyed by int; get returns null for a key never recorded.
     */
    val eventTimes = SparseArray<AnalyticsListener.EventTime>()
}
