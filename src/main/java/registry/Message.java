package registry;

import java.util.HashMap;
import java.util.Map;

/** A component container: the components that others may depend on, by type. */
public final class Message {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public <T> void put(Class<T> type, T component) {
        // Replaces any earlier component of the same type.
        components.put(type, component);
    }

    public <T> T get(Class<T> type) {
        // Looks up the exact class only. Returns null if nothing was put under it.
        return type.cast(components.get(type));
    }
}
