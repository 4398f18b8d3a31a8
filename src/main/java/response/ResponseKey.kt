package response

import futures.CallbackToFuture

/** Surfaces whose future is completed later. */
class ResponseKey {
    /** A surface and the completer of its future. */
    class Pending {
        /**
         * Null until the future's completer is attached.
         */
        var pending: CallbackToFuture.CompleterRef? = null
    }
}
