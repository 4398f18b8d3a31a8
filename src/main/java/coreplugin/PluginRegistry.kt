package coreplugin

/** The Firebase plugins registered with the core plugin, by channel name. */
object PluginRegistry {
    /**
     * Keyed by channel name; registering a name again replaces the earlier plugin.
     */
    val entries = HashMap<String, Any>()

    /** An app's options as the core plugin's message carries them. */
    fun toOptionsMessage(options: Map<String, String>): Map<String, Any?> = HashMap(options)
}
