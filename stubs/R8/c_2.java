// Stand-in for FlutterFire's storage task (R8-renamed): the tasks in progress, which a cancels.
package R8;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private static final List<c_2> IN_PROGRESS = new CopyOnWriteArrayList<>();
    public boolean cancelled;

    public c_2() {
        IN_PROGRESS.add(this);
    }

    public static void a() {
        for (c_2 task : IN_PROGRESS) {
            task.cancelled = true;
        }
        IN_PROGRESS.clear();
    }
}
