/*
 * Keeps events per destination in a map guarded by the store's lock. Persist appends to it, and
 * reads return copies.
 */
package upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transport.Destination;

/** Uploads the events stored for each destination. */
public final class UploadTask {
    public final EventStore store = new EventStore();

    public static final class EventStore {
        private final Map<Destination, List<Object>> events = new HashMap<>();

        public synchronized void persist(Destination destination, Object event) {
            events.computeIfAbsent(destination, key -> new ArrayList<>()).add(event);
        }

        public synchronized Object readEvents(Destination destination) {
            // A copy is returned, so later persists do not change a list already read. An unknown
            // destination gives an empty list.
            return new ArrayList<>(events.getOrDefault(destination, new ArrayList<>()));
        }
    }
}
