package app.dispatch5

import cameracore.ObservableValue

/** The observers of a camera value. */
class ObserverRegistry {
    /** The keys of the observers still registered; one is removed on the main thread. */
    class Request {
        /**
         * LinkedHashSet ignores duplicate keys and keeps them in registration order.
         */
        val pending: MutableCollection<ObservableValue.ListenerKey> = LinkedHashSet()
    }
}
