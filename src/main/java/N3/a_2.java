package N3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Schedules transport events: the backend registered for an event's context (c) decorates it, and it is kept for
 * upload (d) inside the guard's critical section (e).
 */
public class a_2 {
    public static final Logger f = Logger.getLogger("DefaultScheduler");
    public final Backends c = new Backends();
    public final Guard e = new Guard();
    /**
     * Each entry is a two-item list, context then event.
     */
    public final List<Object> d = new ArrayList<>();

    /** The backends by name. */
    public static final class Backends {
        private final Map<String, Backend> backends = new HashMap<>();

        /**
         * Registering a name again replaces its backend; a returns null for a name never
         * registered.
         */
        public void register(String name, Backend backend) {
            backends.put(name, backend);
        }

        public Backend a(String name) {
            return backends.get(name);
        }
    }

    /** Sends events to one server; it decorates each event (a) before it is stored. */
    public interface Backend {
        Object a(I3.h_2 event);
    }

    /** Runs each critical section alone. */
    public static final class Guard {
        /**
         * Synchronized on this Guard, so sections through one guard never overlap; a section may
         * call g again on the same thread.
         */
        public synchronized void g(Runnable section) {
            section.run();
        }
    }
}
