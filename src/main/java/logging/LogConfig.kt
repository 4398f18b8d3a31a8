package logging

/** What the database's background work is, by kind. */
class LogConfig {
    /**
     * INDEX_BACKFILL is the only kind.
     */
    enum class LogCategory { INDEX_BACKFILL }
}
