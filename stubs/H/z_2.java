// Stand-in for CameraX's image processing request (R8-renamed): where the image goes (b; null keeps it in memory),
// and the callback told its result or failure.
package H;

import java.util.function.Consumer;

public class z_2 {
    public final Object b;
    private final Consumer<Object> callback;

    public z_2(Object outputOptions, Consumer<Object> callback) {
        b = outputOptions;
        this.callback = callback;
    }

    /** The result: the image, the saved file's results, or the failure. */
    public void c(Object result) {
        callback.accept(result);
    }
}
