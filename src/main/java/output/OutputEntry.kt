package output

/** An output that is released once it is no longer used. */
class OutputEntry {
    var released = false

    /**
     * Only sets the flag, and a second call changes nothing.
     */
    fun release() {
        released = true
    }
}
