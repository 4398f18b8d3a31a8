package app.dispatch2

import android.net.Uri
import java.util.concurrent.CompletableFuture

/**
 * Saves media to the shared store.
 */
class MediaSaver {
    /** One save: pending until the file is written, then completed with its Uri. */
    class Session : CompletableFuture<Uri>() {
        /**
         * Starts true for a fresh save; the future's completion carries the Uri.
         */
        var pending = true
    }
}
