package app.camera;

/** A player's media sources, whose events go to the player's listener (h). */
public class J_2 {
    public final B1.D_2 h;

    public J_2(B1.D_2 h) {
        this.h = h;
    }

    /** Passes one source's events on to the list's listener, with the player's window and period. */
    public static final class a_2 {
        /**
         * The list it was made for; it never changes.
         */
        public final J_2 this$0;

        public a_2(J_2 list) {
            this$0 = list;
        }
    }
}
