// Stand-in for Firestore's event manager (R8-renamed): each query's listeners (b), the sync engine (a) it is the
// callback of, and the snapshots-in-sync listeners (c).
package d7;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 {
    public final Map<Object, d_2> b = new HashMap<>();
    public final I_2 a;
    public final Collection<c_2> c = new CopyOnWriteArrayList<>();

    public j_2(I_2 syncEngine) {
        a = syncEngine;
        syncEngine.callback = this;
    }

    public static final class d_2 {
        public final List<F_2> a = new ArrayList<>();
    }

    /** What removing a query's listener asks of the backends. */
    public enum b_2 {
        TERMINATE_LOCAL_LISTEN_AND_REQUIRE_WATCH_DISCONNECTION,
        TERMINATE_LOCAL_LISTEN_ONLY,
        REQUIRE_WATCH_DISCONNECTION_ONLY,
        NO_ACTION_REQUIRED
    }
}
