package transport;

import rpc.Event;

/**
 * Told of each event on a connection.
 */
public interface ConnectionListener {
    void onEvent(Event event);
}
