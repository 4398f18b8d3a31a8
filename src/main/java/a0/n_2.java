package a0;

import java.util.concurrent.atomic.AtomicBoolean;

/** A buffered audio stream over its stream (g): whether it collects data (k), and how often collecting began (b). */
public class n_2 {
    public final h_2 g;
    public final AtomicBoolean k = new AtomicBoolean();
    public int collections;

    public n_2(h_2 g) {
        this.g = g;
    }

    public void b() {
        // collections starts at zero and goes up by one on each call.
        collections++;
    }
}
