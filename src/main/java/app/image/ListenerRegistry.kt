package app.image

/**
 * Holds the observable whose one listener can be swapped.
 */
class ListenerRegistry(val observable: Observable) {
    interface Listener

    class Observable {
        /**
         * Null until the first swap, and only swap changes it, since the setter is private.
         */
        var listener: Listener? = null
            private set

        /** Puts in a new listener and gives back the one it replaces. */
        fun swap(next: Listener): Listener? = listener.also { listener = next }
    }
}
