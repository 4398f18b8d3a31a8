// Stand-in for CameraX's surface edge (R8-renamed): only its settable surface (a_2).
package R;

import java.util.concurrent.Future;

public class q_2 {
    public static class a_2 extends I.W_2 {
        public a_2(Future<?> termination) {
            super(termination);
        }
    }
}
