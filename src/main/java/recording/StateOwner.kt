package recording

/** An encoder's state and log tag; an [Observer] belongs to one encoder. */
class StateOwner(val tag: String) {
    var state = State.CONFIGURED

    enum class State { CONFIGURED, STARTED, ERROR }

    /**
     * Inner class, so each observer holds its encoder, which outer returns.
     */
    inner class Observer {
        val outer get() = this@StateOwner
    }
}
