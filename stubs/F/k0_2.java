// Stand-in for CameraX's surface output: its surface, handed out with the listener told when the output closes.
package F;

import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class k0_2 {
    private final Surface surface;
    private Executor executor;
    private Consumer<Object> onClose;

    public k0_2(Surface surface) {
        this.surface = surface;
    }

    public Surface N(Executor executor, Consumer<Object> onClose) {
        this.executor = executor;
        this.onClose = onClose;
        return surface;
    }

    public void close() {
        executor.execute(() -> onClose.accept(this));
    }
}
