package app.image

import app.state.StateHolder

/**
 * Watches a state that can change.
 */
interface StateObserver {
    fun interface Callback {
        /**
         * Gets the state as either ACTIVE or INACTIVE.
         */
        fun onState(state: StateHolder.State)
    }
}
