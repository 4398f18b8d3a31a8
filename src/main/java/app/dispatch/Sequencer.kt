package app.dispatch

/** Counts the steps it is advanced. */
class Sequencer {
    var step = 0

    fun advance() {
        // After n calls, step is n; it starts at 0.
        step++
    }
}
