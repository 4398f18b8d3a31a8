// Stand-in for ExoPlayer's renderer (second copy) event dispatcher (R8-renamed): reaches the player through b.
package H1;

public class r_2 {
    public final T3.F_2.b_2 b;

    public r_2(T3.F_2.b_2 listener) {
        b = listener;
    }
}
