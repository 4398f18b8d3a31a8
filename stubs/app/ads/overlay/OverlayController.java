// Stand-in for the ad overlay: its token and session, and the events sent to its ad, kept in order.
package app.ads.overlay;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayController {
    public String token;
    public Object session;
    public boolean active;
    public final List<String> sent = new CopyOnWriteArrayList<>();

    public void send(String event, Map<String, ?> params) {
        sent.add(event + params);
    }
}
