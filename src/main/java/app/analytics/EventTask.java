package app.analytics;

import app.ads.overlay.OverlayController;
import java.util.Map;

/**
 * Sends an overlay event with its parameters to the overlay's ad; kind 2 is the only kind.
 */
public final class EventTask implements Runnable {
    private final int kind;
    private final OverlayController controller;
    private final String event;
    private final Map<String, ?> params;

    /**
     * The last argument is never kept. Only kind 2 does anything when run.
     */
    public EventTask(int kind, OverlayController controller, String event, Map<String, ?> params, boolean unused) {
        this.kind = kind;
        this.controller = controller;
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        // Any other kind runs as a no-op, so a new kind needs a branch here.
        if (kind == 2) {
            controller.send(event, params);
        }
    }
}
