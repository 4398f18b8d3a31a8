// Stand-in for Firestore's sync engine (R8-renamed): the view of each query (c), the queries of each target (d), the
// remote store (b), and its callback.
package d7;

import com.google.firebase.storage.z_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class I_2 {
    public final Map<Object, G_2> c = new HashMap<>();
    public final Map<Integer, List<Object>> d = new HashMap<>();
    public final RemoteStore b = new RemoteStore();
    Object callback;

    public void a(String method) {
        z_2.d("Trying to call %s before setting callback", callback != null, method);
    }

    /** Stops the query's view; its target stops on the server too once it has no query, if asked. */
    public void k(Object query, boolean stopRemote) {
        a("stopListening");
        G_2 view = c.remove(query);
        z_2.d("Trying to stop listening to a query not found", view != null);
        List<Object> queries = d.get(view.b);
        queries.remove(query);
        if (queries.isEmpty()) {
            d.remove(view.b);
            if (stopRemote) {
                // Unlike Firestore's sync engine, this stub does not release the target in the
                // local store.
                b.j(view.b);
            }
        }
    }

    /** The targets listened to on the server. */
    public static final class RemoteStore {
        public final Set<Integer> targets = new HashSet<>();

        public void j(int targetId) {
            targets.remove(targetId);
        }
    }
}
