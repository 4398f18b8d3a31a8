package coreplugin

/** The Firebase plugins registered with the core plugin, by channel name. */
object PluginRegistry {
    val entries = HashMap<String, Any>()
}
