package queue

import audio.AudioSource
import videocapture.Recorder
import java.util.concurrent.Executor

/** Kind 10: gives the audio source its callback and the executor it is called on. */
class QueuedRunnable(
    private val source: AudioSource, private val executor: Executor, private val callback: Recorder.AudioSourceCallback, private val kind: Int,
) : Runnable {
    override fun run() {
        // The executor goes in first, so by the time a callback is set its executor is too.
        source.callbackExecutor = executor
        source.callback = callback
    }
}
