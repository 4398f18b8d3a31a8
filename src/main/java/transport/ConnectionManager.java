/*
 * Holds a connection's listeners in a mutable list open to callers.
 */
package transport;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection's registered listeners.
 */
public final class ConnectionManager {
    public final List<ConnectionListener> listeners = new ArrayList<>();
}
