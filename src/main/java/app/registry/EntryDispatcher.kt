package app.registry

/** Takes the entries of a registry, each with the key of the response it belongs to. */
fun interface EntryDispatcher {
    /**
     * entry is untyped, so the receiver has to cast its key and value itself.
     */
    fun dispatch(key: ResponseKey, entry: Map.Entry<*, *>)
}
