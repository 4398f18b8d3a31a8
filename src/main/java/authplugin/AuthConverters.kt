package authplugin

/** Turns auth values into the plugin's messages. */
object AuthConverters {
    /**
     * The token goes back as the one element of a list.
     */
    fun toTokenResult(token: String): Any? = listOf(token)
}
