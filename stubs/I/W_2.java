// Stand-in for CameraX's deferrable surface (R8-renamed): the future of its end (e), its lock (a), whether closed (c),
// its use count (b), and the counts of surfaces made (m) and not yet ended (n).
package I;

import android.util.Log;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class W_2 {
    public static final AtomicInteger m = new AtomicInteger();
    public static final AtomicInteger n = new AtomicInteger();
    public final Object a = new Object();
    public boolean c;
    public int b;
    public final Future<?> e;

    public W_2(Future<?> termination) {
        e = termination;
        m.incrementAndGet();
        n.incrementAndGet();
    }

    /** Logs the counts. */
    public void e(int active, int total, String event) {
        Log.d("DeferrableSurface", event + "[total_surfaces=" + total + ", used_surfaces=" + active + "]" + this);
    }
}
