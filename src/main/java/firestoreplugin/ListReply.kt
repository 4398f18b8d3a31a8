package firestoreplugin

/**
 * The answer to a channel call: the list being built and the reply it goes out on.
 */
class ListReply(val reply: Reply) {
    /**
     * A new list for each reply, so replies share none.
     */
    val wrapped: MutableList<Any?> = ArrayList()

    fun interface Reply {
        fun send(reply: MutableList<Any?>)
    }
}
