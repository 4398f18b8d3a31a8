package v4;

/** A progressive media period: released (c0) or not, and who is asked to go on loading it (H). */
public class u_2 {
    public boolean c0;
    public final Callback H;

    public u_2(Callback H) {
        this.H = H;
    }

    /** The player's side of a period. */
    public interface Callback {
        void b(u_2 period);
    }
}
