package d7;

/**
 * A Firestore client: its remote store (h), its persistence (f), and the index backfill (l) and garbage collection
 * (k) schedulers, if it runs them.
 */
public class t_2 {
    public final j7.RemoteStore h;
    public final f7.Persistence f;
    public final f7.Scheduler l;
    public final f7.Scheduler k;

    public t_2(j7.RemoteStore h, f7.Persistence f, f7.Scheduler l, f7.Scheduler k) {
        this.h = h;
        this.f = f;
        this.l = l;
        this.k = k;
    }
}
