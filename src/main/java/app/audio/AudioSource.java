package app.audio;

import java.util.concurrent.Executor;

/**
 * Audio for a recording: the stream it reads, and the executor its work runs on.
 */
public class AudioSource {
    public final Executor executor;
    public final AutoCloseable stream;
    /**
     * Starts false, and the constructor never sets it.
     */
    public boolean released;

    public AudioSource(Executor executor, AutoCloseable stream) {
        this.executor = executor;
        this.stream = stream;
    }
}
