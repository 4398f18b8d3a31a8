// Stand-in for ExoPlayer's spherical surface view (R8-renamed): its texture (y), its surface (z), and the listeners
// (a) told each new surface.
package V4;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 {
    public SurfaceTexture y;
    public Surface z;
    public final List<Listener> a = new CopyOnWriteArrayList<>();

    public interface Listener {
        void b(Surface surface);
    }
}
