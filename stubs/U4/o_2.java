// Stand-in for ExoPlayer's video event dispatcher (R8-renamed): reaches the player through b.
package U4;

public class o_2 {
    public final T3.F_2.b_2 b;

    public o_2(T3.F_2.b_2 listener) {
        b = listener;
    }
}
