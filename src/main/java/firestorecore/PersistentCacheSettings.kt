package firestorecore

/** Cache settings that keep the data on disk. */
class PersistentCacheSettings
