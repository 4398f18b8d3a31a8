// Stand-in for FlutterFire's storage plugin (R8-renamed): the stream handlers of its event channels (c), by name.
package R8;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    public static final Map<String, Object> c = new ConcurrentHashMap<>();

    /** Drops the event channels' handlers. */
    public void h() {
        c.clear();
    }
}
