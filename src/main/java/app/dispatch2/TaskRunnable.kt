package app.dispatch2

import app.capture.ImageInfo
import app.dispatch4.Result
import java.util.concurrent.Future

/**
 * The kind-first runnable of this package: 9 tells a capture callback that its image was saved, 28 cancels an
 * input-buffer future whose caller no longer waits (a future already done stays as it is).
 */
class TaskRunnable(val kind: Int, val payload: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Any other kind does nothing. For kind 28, cancel on a future that is already done
        // returns false and changes nothing.
        when (kind) {
            9 -> (payload as ImageInfo.Callback).onImageSaved(argument as Result)
            28 -> (argument as Future<*>).cancel(true)
        }
    }
}
