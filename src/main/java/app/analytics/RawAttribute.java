package app.analytics;

/**
 * A user attribute as read from storage: its time, value, name and origin.
 */
public final class RawAttribute {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    /**
     * The order is time, value, name, origin. Both strings share a type, so a swap still compiles.
     */
    public RawAttribute(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
