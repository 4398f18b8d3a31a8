// Stand-in for CameraX's video capture (R8-renamed): its current surface (p); I resets its pipeline with a new one.
package X;

import java.util.concurrent.CompletableFuture;

public class Q_2 {
    public I.W_2 p;

    public Q_2(I.W_2 surface) {
        p = surface;
    }

    public void I() {
        p.c = true;
        p = new R.q_2.a_2(new CompletableFuture<Void>());
    }
}
