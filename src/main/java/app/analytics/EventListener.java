package app.analytics;

import android.os.Bundle;

/**
 * Told of each analytics event logged.
 */
public interface EventListener {
    /**
     * Gets each logged event's name, origin, parameters and logging time.
     */
    void onEvent(String name, String origin, Bundle params, long timestamp);
}
