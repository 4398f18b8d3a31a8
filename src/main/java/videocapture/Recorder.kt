package videocapture

import android.view.Surface
import encoder.EncoderCallback
import encoder.EncoderImpl
import output.OutputConfig
import java.util.concurrent.ScheduledFuture

/**
 * The video recorder's state that its video source, encoder and audio source update.
 */
class Recorder : EncoderCallback {
    var videoSourceState = VideoOutput.SourceState.INACTIVE
    var activeSurface: Surface? = null
    var retrySetupVideoTask: RetrySetupVideoTask? = null
    var pendingVideoReset = false
    var inProgressRecording: RecordingRecord? = null
    var sourceNonStreamingTimeout: ScheduledFuture<*>? = null
    var videoEncoder: EncoderImpl? = null
    var videoOutputConfig: OutputConfig? = null

    @Volatile
    var audioAmplitude = 0.0

    /** Drops the video encoder, so that the next active source sets up a new one; it is stopped if asked. */
    fun resetVideo(stopEncoder: Boolean) {
        if (stopEncoder) videoEncoder?.signalSourceStopped()
        videoEncoder = null
        pendingVideoReset = false
    }

    /** Fails the recording with [error] if it is the one in progress. */
    fun onInProgressRecordingInternalError(recording: RecordingRecord?, error: Int, cause: Throwable?) {
        if (recording != null && recording === inProgressRecording) {
            recording.error = error
            recording.cause = cause
        }
    }

    override fun onOutputConfigUpdate(config: OutputConfig) {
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

    class AudioSourceCallback(val `val$b`: Recorder)

    companion object {
        @JvmStatic
        fun notifyEncoderSourceStopped(encoder: EncoderImpl) = encoder.signalSourceStopped()
    }
}
