// Stand-in for Firestore's query listener (R8-renamed): its query (a), and whether it listens to the server (a()).
package d7;

public class F_2 {
    public final Object a;
    private final boolean remote;

    public F_2(Object query, boolean remote) {
        a = query;
        this.remote = remote;
    }

    public boolean a() {
        return remote;
    }
}
