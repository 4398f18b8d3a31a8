// Stand-in for Firestore's client (R8-renamed): its local store (g), event manager (j), remote store (h), persistence
// (f), and the index backfill (l) and garbage collection (k) schedulers, if it runs them.
package d7;

public class t_2 {
    public app.workers.IndexManagerHolder g;
    public j_2 j;
    public final j7.RemoteStore h;
    public final f7.Persistence f;
    public final f7.Scheduler l;
    public final f7.Scheduler k;

    public t_2() {
        this(null, null, null, null);
    }

    public t_2(j7.RemoteStore h, f7.Persistence f, f7.Scheduler l, f7.Scheduler k) {
        this.h = h;
        this.f = f;
        this.l = l;
        this.k = k;
    }
}
