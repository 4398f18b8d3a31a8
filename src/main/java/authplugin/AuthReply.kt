package authplugin

import messaging.MessageChannel

/** The answer to an auth call: the values in [list], sent through [reply]; or an error. */
class AuthReply(val reply: MessageChannel.Reply) {
    val list: MutableList<Any?> = ArrayList()

    /**
     * Sends the code, the message and null as a three-element list.
     */
    fun error(e: AuthErrors.AuthException) = reply.send(mutableListOf(e.code, e.message, null))
}
