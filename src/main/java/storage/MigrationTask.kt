package storage

/** The overlay migration of the local store, over its [database]. */
class MigrationTask(@JvmField val database: LocalDatabase)
