package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** Intents handed to the messaging service. */
class IntentDispatcher {
    /** An intent being processed; [result] is set when it is finished, by the service or by its timeout. */
    class IntentTimeoutTask(@JvmField val intent: Intent) {
        /**
         * Completes once only: when service and timeout race, a second setResult throws, while
         * trySetResult just returns false.
         */
        @JvmField
        val result = TaskCompletionSource<Void?>()
    }
}
