// Stand-in for ExoPlayer's audio event dispatcher (R8-renamed): reaches the player through b.
package V3;

public class j_2 {
    public final T3.F_2.b_2 b;

    public j_2(T3.F_2.b_2 listener) {
        b = listener;
    }
}
