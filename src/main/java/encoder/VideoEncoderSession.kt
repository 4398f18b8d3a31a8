package encoder

import app.dispatch4.SurfaceRequest
import futures.CallbackToFuture
import java.util.concurrent.Executor

/**
 * A video encoder's session: its state, the surface request it serves, its futures, and the completers that say
 * it is ready to release and released.
 */
class VideoEncoderSession(
    val encoderFactory: EncoderFactory? = null, val sequentialExecutor: Executor = Executor(Runnable::run), val executor: Executor = sequentialExecutor,
) {
    /**
     * By default both executors run tasks at once on the calling thread; state starts
     * NOT_INITIALIZED.
     */
    var state = State.NOT_INITIALIZED
    var surfaceRequest: SurfaceRequest? = null
    var configuredFuture: app.futures.CallbackToFuture<*>? = null
    var releasedFuture: app.futures.CallbackToFuture<*>? = null
    var readyFuture: CallbackToFuture.CompleterRef? = null
    var releasedCompleter: CallbackToFuture.CompleterRef? = null

    enum class State { NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED }

    /** Makes the encoder of a configuration, running on the executor. */
    fun interface EncoderFactory {
        /**
         * Each call makes a new encoder for the configuration given.
         */
        fun create(executor: Executor, config: app.video.VideoEncoderConfig): EncoderImpl
    }
}
