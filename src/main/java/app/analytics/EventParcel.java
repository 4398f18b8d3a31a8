package app.analytics;

import android.os.Bundle;

/**
 * An analytics event: its name, parameters, origin and time.
 */
public final class EventParcel {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    /**
     * The bundle is stored, not copied, so later changes to it show through this event.
     */
    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
