/*
 * Writes errors, with their throwables, to Android's log at error level.
 */
package app.util

import android.util.Log

/**
 * The player's log.
 */
object Logger {
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
