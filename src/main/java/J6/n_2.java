package J6;

import persist.SyncedValue;

/** A session's user metadata: its marked user id, and the store (a) it is written to. */
public class n_2 extends SyncedValue {
    public final h_2 a;

    public n_2(h_2 store, String sessionId) {
        super(store, sessionId);
        // a is the same h_2 instance that is handed to the superclass.
        a = store;
    }
}
