package app.runnables;

import app.audio.AudioSource;
import app.futures.CallbackToFuture;

/**
 * Work run on an executor; kind 20 releases an audio source, closing its stream once, and completes the completer.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    private final AudioSource source;
    private final CallbackToFuture.CompleterRef completer;

    public TaskRunnable(int kind, AudioSource source, CallbackToFuture.CompleterRef completer) {
        this.kind = kind;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            // The released flag makes a second run skip closing the stream but still complete.
            if (!source.released) {
                source.stream.close();
                // Set only after close returns, so a close that throws leaves the source
                // unreleased.
                source.released = true;
            }
            completer.complete(null);
        } catch (Exception e) {
            // A failed close fails the completer instead of escaping to the executor.
            completer.completeExceptionally(e);
        }
    }
}
