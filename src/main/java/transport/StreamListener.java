package transport;

import rpc.Event;

/**
 * A pending call that can be closed with a status.
 */
public interface StreamListener {
    void close(Event event, boolean cancelled);
}
