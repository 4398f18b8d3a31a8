package u8;

import java.util.concurrent.Future;

/** Loads Flutter: its native start, running in the background (g), and whether it has finished on the main thread. */
public class d_2 {
    public final Future<?> g;
    public boolean initialized;

    public d_2(Future<?> g) {
        this.g = g;
    }
}
