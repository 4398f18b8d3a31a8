package effects

import futurebridge.CallbackToFutureAdapter
import videocapture.Recorder
import java.util.function.Consumer

/** Kind 2: the recorder's audio error consumer; the first error is kept, and an error ends the audio encoding future. */
class DispatchRunnable(private val kind: Int, private val recorder: Recorder, private val completer: CallbackToFutureAdapter.Completer) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only the first error is kept as the cause; each error still fails the future.
        if (recorder.audioErrorCause == null) recorder.audioErrorCause = error
        completer.setException(error)
    }
}
