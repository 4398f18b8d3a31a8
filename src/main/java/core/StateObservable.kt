package core

import observers.StateObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A camera state that observers follow: each observer is wrapped with a flag that turns off when it is removed.
 */
class StateObservable {
    class ObserverWrapper(val observer: StateObserver) {
        /**
         * Starts true and is atomic, so a removal on another thread can turn it off.
         */
        val active = AtomicBoolean(true)
    }

    class StateHolder(val value: CameraInternal.State)
}
