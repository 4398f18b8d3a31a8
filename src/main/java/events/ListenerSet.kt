package events

/** A set of listeners; an [Event] is sent to each. */
class ListenerSet {
    /**
     * Applied to each listener in turn; the target may be null, as its type allows.
     */
    fun interface Event {
        fun invoke(target: Any?)
    }
}
