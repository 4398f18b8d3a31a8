// Stand-in for Crashlytics' controller (R8-renamed): the user's metadata (d) and the session it opened last.
package H6;

import persist.SyncedValue;

public class o_2 {
    public final SyncedValue d;
    public String openSession;

    public o_2(SyncedValue metadata) {
        d = metadata;
    }

    /** Opens the session with the id. */
    public void c(String sessionId, boolean onDemand) {
        openSession = sessionId;
    }
}
