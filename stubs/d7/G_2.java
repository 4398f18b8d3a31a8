// Stand-in for Firestore's query view (R8-renamed): its target id (b).
package d7;

public class G_2 {
    public final int b;

    public G_2(int targetId) {
        b = targetId;
    }
}
