package j7;

/**
 * The client's link to the backend: its connectivity monitor (e), whether the network is on (h), the datastore (d),
 * the online state (g), and the watch and write streams that a disables.
 */
public class RemoteStore {
    public final ConnectivityMonitor e = new ConnectivityMonitor();
    /**
     * The network starts enabled.
     */
    public boolean h = true;
    public final Datastore d;
    public final OnlineStateTracker g = new OnlineStateTracker();
    public final a_2 watchStream = new a_2();
    public final a_2 writeStream = new a_2();

    public RemoteStore(Datastore d) {
        this.d = d;
    }

    /**
     * Both streams go back to Initial, so a_2.c reports them closed; h and the online state are
     * left as they are.
     */
    public void a() {
        watchStream.h = G_2.Initial;
        writeStream.h = G_2.Initial;
    }

    /** What stops listening to the network (c), once listening began. */
    public static final class ConnectivityMonitor {
        /**
         * Null until listening begins.
         */
        public Runnable c;
    }

    /** The calls to the backend, over the channel (c). */
    public static final class Datastore {
        public final u_2 c;

        public Datastore(u_2 c) {
            this.c = c;
        }
    }

    /** The online state, as last set (c). */
    public static final class OnlineStateTracker {
        /**
         * Null until first set.
         */
        public d7.C_2 state;

        public void c(d7.C_2 newState) {
            state = newState;
        }
    }
}
