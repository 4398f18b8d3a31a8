package adweb;

import java.util.concurrent.Future;

/**
 * Loads a native ad; its result follows the future of the first ad loaded.
 */
public final class NativeAdLoader {
    public final Result result = new Result();

    /** The loaded ad's future, once set. */
    public static final class Result {
        public Future<?> future;

        public void zzb(Future<?> future) {
            // Each call replaces the stored future; it stays null until the first call.
            this.future = future;
        }
    }
}
