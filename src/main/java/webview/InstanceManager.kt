package webview

/** The instance manager's channel settings. */
object InstanceManager {
    /** The in-process messenger passes values as they are, so no codec is needed. */
    @JvmField
    val codec: Any? = null
}
