package app.analytics;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes the trigger URIs the service answers with, and wakes whoever waits on the reference.
 */
public final class TriggerUriCallback {
    private final AtomicReference<Object> result;

    public TriggerUriCallback(AtomicReference<Object> result) {
        this.result = result;
    }

    public void onTriggerUris(List<String> uris) {
        // Set and notify under the monitor the waiter holds, so a waiter cannot miss the wake-up.
        synchronized (result) {
            result.set(uris);
            result.notifyAll();
        }
    }
}
