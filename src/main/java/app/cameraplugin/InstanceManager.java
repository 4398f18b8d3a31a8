package app.cameraplugin;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects the Dart side refers to, under the ids it knows them by.
 */
public class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    /**
     * Synchronized like getInstance, so threads see each other's entries. An id used again
     * replaces the old object.
     */
    public synchronized void register(long id, Object instance) {
        instances.put(id, instance);
    }

    /** Keeps an instance that Dart asked for, under the id Dart gave it. */
    public void addDartCreatedInstance(long id, Object instance) {
        register(id, instance);
    }

    public synchronized Object getInstance(long id) {
        return instances.get(id);
    }
}
