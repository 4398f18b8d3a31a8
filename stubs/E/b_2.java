// Stand-in for CameraX's Camera2 interop control (R8-renamed): whether it is active (a), has an update pending (b),
// the pending update's completer (g), the camera control (c) and its executor (d).
package E;

import java.util.concurrent.Executor;

public class b_2 {
    public boolean a;
    public boolean b;
    public i0.b_2.a_2<Void> g;
    public final camera.CameraControl c;
    public final Executor d;

    public b_2(camera.CameraControl control, Executor executor) {
        c = control;
        d = executor;
    }
}
