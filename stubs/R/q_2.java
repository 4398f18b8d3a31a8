// Stand-in for CameraX's surface edge (R8-renamed): its settable surface (a_2), and closed (c) once its node is
// released.
package R;

import java.util.concurrent.Future;

public class q_2 {
    public boolean closed;

    public void c() {
        closed = true;
    }

    public static class a_2 extends I.W_2 {
        public a_2(Future<?> termination) {
            super(termination);
        }
    }
}
