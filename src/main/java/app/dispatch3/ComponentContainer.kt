package app.dispatch3

import inject.Provider

/** The components a factory may depend on: by type, by qualified key, as a set, or through a provider. */
interface ComponentContainer {
    fun <T> get(type: Class<T>): T

    fun setOf(key: QualifiedKey): Set<*>

    fun getProvider(type: Class<*>): Provider

    /**
     * Unlike get, this looks up by type and qualifier together, so components of one type stay
     * apart.
     */
    fun getQualified(key: QualifiedKey): Any?
}
