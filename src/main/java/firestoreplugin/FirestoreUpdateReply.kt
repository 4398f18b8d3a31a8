package firestoreplugin

import messaging.MessageChannel

/** The answer to a database call: the values in [list], sent through [reply]. */
class FirestoreUpdateReply(val reply: MessageChannel.Reply) {
    /**
     * A new list for each reply, so replies share no values.
     */
    val list: MutableList<Any?> = ArrayList()
}
