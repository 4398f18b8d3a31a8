package app.dispatch

import java.io.File
import java.io.IOException

/**
 * Detail text is "file", "file -> other", "file: reason" or "file -> other: reason"; for example
 * a, b and "exists" give "a -> b: exists".
 */
open class FileOperationException : IOException {
    /**
     * Creates a [FileOperationException].
     *
     * @param file the file over which this exception occurred, non `null`.
     * @param other the other file (if any) involved in this exception.
     * @param reason the reason why the exception occurred (human-readable), or `null`.
     */
    constructor(file: File, other: File?, reason: String?) : super(buildMessage(file, other, reason))
    constructor() : super()
    constructor(message: String?) : super(message)

    private companion object {
        /**
         * Builds the text for this exception's detail message.
         *
         * @param file the file over which this exception occurred, non `null`.
         * @param other the other file (if any) involved in this exception.
         * @param reason the reason why the exception occurred (human-readable), or `null`.
         * @return the text of the detail message for this exception.
         */
        private fun buildMessage(file: File, other: File?, reason: String?): String = file.toString().let {
            val message = if (other != null) {
                "$it -> $other"
            } else it

            // A null reason adds no colon, so the message is never left ending in ": null".
            if (reason != null) {
                "$message: $reason"
            } else message
        }
    }
}
