package browser

import com.google.firebase.storage.z_2

/** The URL launcher's errors as Dart gets them. */
object BrowserErrors {
    /**
     * The ArrayList constructor copies what z_2.o gives for the error into a new list.
     */
    fun wrap(error: Throwable) = ArrayList<Any?>(z_2.o(error))
}
