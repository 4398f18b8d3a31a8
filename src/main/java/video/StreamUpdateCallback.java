/*
 * Listens to capture results. Once a result carries a tag equal to the completer's hash code, it
 * detaches from the session and completes the completer.
 */
package video;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import capture.CaptureConfig;
import futures.CallbackToFuture.CompleterRef;

/** Completes when a capture result carries the completer's stream-update tag, then stops listening. */
public final class StreamUpdateCallback {
    public final AtomicBoolean done;
    public final CompleterRef completer;
    public final CaptureConfig.Builder builder;

    public StreamUpdateCallback(AtomicBoolean done, CompleterRef completer, CaptureConfig.Builder builder) {
        this.done = done;
        this.completer = completer;
        this.builder = builder;
    }

    public void onCaptureCompleted(Map<String, Integer> tags) {
        Integer tag = tags.get("androidx.camera.video.VideoCapture.streamUpdate");
        // compareAndSet lets only one caller through, either a matching result or CompositeTask's
        // kind 8 setting done first, so this class sets the completer at most once.
        if (tag != null && tag == completer.hashCode() && done.compareAndSet(false, true)) {
            builder.session.removeCallback(this);
            completer.set(null);
        }
    }
}
