package rpc;

/**
 * A call's status event, with an optional description.
 */
public final class Event {
    public static final Event DEFAULT = new Event(null);
    public final String message;

    public Event(String message) {
        this.message = message;
    }

    public Event withMessage(String message) {
        // Returns a new event and leaves this one unchanged.
        return new Event(message);
    }
}
