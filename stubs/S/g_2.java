// Stand-in for CameraX's default surface processor (R8-renamed): its GL executor (c), its renderer (a) and the
// output surfaces (z) by output.
package S;

import android.view.Surface;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class g_2 {
    public final Executor c;
    public final Renderer a = new Renderer();
    public final Map<F.k0_2, Surface> z = new ConcurrentHashMap<>();

    public g_2(Executor glExecutor) {
        c = glExecutor;
    }

    /** Draws on the surfaces registered with it. */
    public static final class Renderer {
        public final List<Surface> outputs = new CopyOnWriteArrayList<>();

        public void g(Surface surface) {
            outputs.add(surface);
        }
    }
}
