package remote

import grpcstatus.CallStatus

/** A stream to the server: its state, and the status it was closed with. */
open class Stream {
    var state = StreamState.Initial
    var closeStatus: CallStatus? = null

    /**
     * Initial and Error both count as not started.
     */
    fun isStarted() = state == StreamState.Starting || state == StreamState.Open

    fun closeWith(finalState: StreamState, status: CallStatus) {
        // The state and the status are set together, so closeStatus matches the final state.
        state = finalState
        closeStatus = status
    }

    class Observer(val owner: Stream)
}
