package app.firebasecore

/** The core plugin's messages. */
class CoreMessages {
    /** A Firebase app as the core plugin's initialisation answers with it. */
    class AppInitResult {
        /**
         * Reading name before it is set throws UninitializedPropertyAccessException.
         */
        lateinit var name: String
        var options: Map<String, Any?>? = null
        var dataCollectionEnabled = false
        var pluginConstants: Map<String, Any?> = emptyMap()
    }
}
