package mediasource

/** A media source. */
class TaskListenerHost {
    /**
     * A period is known only by its periodUid.
     */
    class Listener(val periodUid: Any)
}
