package app.observers

/**
 * Takes the events of a subscription.
 */
fun interface Observer {
    /**
     * Gets each event of the subscription, and event may be null.
     */
    fun dispatch(event: Any?)
}
