/*
 * Holds the crash reporter's custom key-value attributes, reached through the controller, then its
 * metadata, then its attributes.
 */
package crashlytics

import android.content.Context

/** The crash reporter and its [controller]. */
class CrashlyticsHolder(val controller: Controller) {
    class Controller(val context: Context?) {
        val metadata = Metadata()
    }

    class Metadata {
        val attributes = Attributes()
    }

    class Attributes {
        val keys = HashMap<String, String>()

        fun setCustomKey(key: String?, value: String?) {
            // A null key throws IllegalArgumentException.
            requireNotNull(key) { "Custom attribute key must not be null." }
            // Both key and value are trimmed, a null value is stored as an empty string, and a
            // repeated key overwrites the earlier one.
            keys[key.trim()] = value?.trim() ?: ""
        }
    }
}
