package app.bundles

/**
 * A Firestore client's work, with the tracker of its query listeners.
 */
class BundleTask(val tracker: QueryTracker)
