/*
 * Holds a capture session's configuration while it is built: string-keyed integer tags and the
 * stream update callbacks.
 */
package capture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import video.StreamUpdateCallback;

/** A capture session's configuration while it is built. */
public final class CaptureConfig {
    private CaptureConfig() {
    }

    public static final class Builder {
        public final Session session = new Session();
    }

    public static final class Session {
        public final Tags tags = new Tags();
        /**
         * Copy-on-write, so callbacks can be added or removed while another thread walks the list.
         */
        public final List<StreamUpdateCallback> callbacks = new CopyOnWriteArrayList<>();

        public void addCallback(StreamUpdateCallback callback) {
            callbacks.add(callback);
        }

        public void removeCallback(StreamUpdateCallback callback) {
            // Removes only the first equal entry.
            callbacks.remove(callback);
        }
    }

    public static final class Tags {
        public final Map<String, Integer> values = new HashMap<>();
    }
}
