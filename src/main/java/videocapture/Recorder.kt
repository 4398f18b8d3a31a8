package videocapture

import android.view.Surface
import app.core.EncoderParams
import app.dispatch4.SurfaceRequest
import app.video.VideoEncoderConfig
import audio.AudioSource
import encoder.EncoderCallback
import encoder.EncoderImpl
import encoder.VideoEncoderSession
import futurebridge.CallbackToFutureAdapter
import futures.ListenableResult
import output.OutputConfig
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.function.Consumer

/**
 * The video recorder's state that its video source, encoder and audio source update; its audio source
 * ([callbackRelay]) and audio encoder ([inputSource]) call it back on [executor]. Each surface request gets an encoder
 * session, with an encoder from [encoderFactory] for the best of the encoder profiles in [videoCapabilities], unless a
 * persistent recording in progress keeps the session it has.
 */
class Recorder(
    val executor: Executor = Executor(Runnable::run), val callbackRelay: AudioSource = AudioSource(), val inputSource: EncoderImpl = EncoderImpl(executor),
    val sequentialExecutor: Executor = executor, val encoderFactory: VideoEncoderSession.EncoderFactory? = null,
    val videoCapabilities: List<VideoEncoderConfig> = emptyList(), val videoSpec: Any? = null,
) : EncoderCallback {
    /**
     * Starts INACTIVE.
     */
    var videoSourceState = VideoOutput.SourceState.INACTIVE
    var activeSurface: Surface? = null
    var retrySetupVideoTask: RetrySetupVideoTask? = null
    var pendingVideoReset = false
    var inProgressRecording: RecordingRecord? = null
    var sourceNonStreamingTimeout: ScheduledFuture<*>? = null
    var videoEncoder: EncoderImpl? = null
    var videoOutputConfig: OutputConfig? = null
    var audioOutputConfig: OutputConfig? = null
    var audioErrorCause: Throwable? = null
    var encoderSession = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
    var setupError: Throwable? = null

    /**
     * Volatile so a read on another thread sees the latest write.
     */
    @Volatile
    var audioAmplitude = 0.0

    /** Done once the current encoder session is released, so that its encoder is safe to close; at once if none started. */
    fun z(): app.futures.CallbackToFuture<*> = encoderSession.releasedCompleter as? ListenableResult ?: ListenableResult.Unset.VALUE

    /**
     * True with no recording in progress; only a persistent recording blocks reconfiguring.
     */
    fun canReconfigure() = inProgressRecording?.isPersistent() != true

    /** Drops the video encoder, so that the next active source sets up a new one; it is stopped if asked. */
    fun resetVideo(stopEncoder: Boolean) {
        // The stop signal goes out before the reference is dropped, since after that this encoder
        // can no longer be reached.
        if (stopEncoder) videoEncoder?.signalSourceStopped()
        videoEncoder = null
        // The reset has happened, so none stays pending.
        pendingVideoReset = false
    }

    /** Fails the recording with [error] if it is the one in progress. */
    fun onInProgressRecordingInternalError(recording: RecordingRecord?, error: Int, cause: Throwable?) {
        // Identity check: an error from a recording no longer in progress, or from null, is
        // ignored. A later error replaces an earlier one.
        if (recording != null && recording === inProgressRecording) {
            recording.error = error
            recording.cause = cause
        }
    }

    override fun onOutputConfigUpdate(config: OutputConfig) {
        // Only the latest config is kept.
        videoOutputConfig = config
    }

    class RetrySetupVideoTask {
        var cancelled = false
        var scheduledFuture: ScheduledFuture<*>? = null
    }

    class RecordingRecord(private val persistent: Boolean) {
        var error = 0
        var cause: Throwable? = null

        fun isPersistent() = persistent
    }

    /** Hears the audio source; its errors go to the audio error consumer. */
    class AudioSourceCallback(val `val$b`: Recorder, private val errorConsumer: Consumer<Throwable>? = null) {
        /**
         * Errors are dropped when no consumer is given.
         */
        fun onError(error: Throwable) = errorConsumer?.accept(error)
    }

    /** Hears the audio encoder for a recording: its stop ends the audio encoding future, its errors go to the consumer. */
    class AudioEncoderCallback(
        private val recorder: Recorder, private val completer: CallbackToFutureAdapter.Completer, private val errorConsumer: Consumer<Throwable>,
        val recording: RecordingRecord?,
    ) : EncoderCallback {
        override fun onOutputConfigUpdate(config: OutputConfig) {
            recorder.audioOutputConfig = config
        }

        override fun onEncodeStop() {
            // Completes the audio encoding future with null.
            completer.set(null)
        }

        override fun onEncodeError(error: Throwable) = errorConsumer.accept(error)
    }

    /** Sets up video for one surface request ([a]) on the clock [b]; a failed setup is retried ([e] times so far) until cancelled ([d]). */
    class SurfaceSetup(@JvmField val `this$0`: Recorder, @JvmField val a: SurfaceRequest? = null, @JvmField val b: EncoderParams? = null) {
        @JvmField var d = false
        @JvmField var e = 0
    }

    companion object {
        /**
         * Takes the first entry, so videoCapabilities must list the best profile first; an empty
         * list gives null.
         */
        @JvmStatic
        fun encoderConfigFor(videoCapabilities: List<VideoEncoderConfig>): Any? = videoCapabilities.firstOrNull()

        @JvmStatic
        fun notifyEncoderSourceStopped(encoder: EncoderImpl) = encoder.signalSourceStopped()
    }
}
