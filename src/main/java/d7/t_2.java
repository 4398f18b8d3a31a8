// Stand-in for Firestore's client (R8-renamed): its local store (g) and event manager (j).
package d7;

public class t_2 {
    public app.workers.IndexManagerHolder g;
    public j_2 j;
}
