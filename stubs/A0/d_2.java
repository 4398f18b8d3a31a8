// Stand-in for an R8-merged class of FlutterFire and CameraX: the application's context (z), set when the plugin
// attaches, and argument and state checks under their short names (h, i).
package A0;

import android.content.Context;
import app.pool.Preconditions;

public final class d_2 {
    public static Context z;

    private d_2() {
    }

    public static <T> T h(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void i(String message, boolean condition) {
        Preconditions.checkState(message, condition);
    }
}
