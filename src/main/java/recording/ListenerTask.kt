package recording

/** Kind 0: tells the listener that the encoder's work ended well. */
class ListenerTask(val listener: CompletionListener?, val kind: Int) : Runnable {
    /**
     * A null listener throws NullPointerException when this runs.
     */
    override fun run() = listener!!.complete(null)
}
