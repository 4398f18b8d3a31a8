package webview

import android.util.Log

/** Dart's answer to a request to drop its reference to instance [id]; a failure is logged. */
class LongKey(@JvmField val id: Long) {
    fun onResult(success: Boolean) {
        // Success is silent; only a failure is logged, with the id.
        if (!success) Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: $id")
    }
}
