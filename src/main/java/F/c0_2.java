// Stand-in for CameraX's logger (R8-renamed): b logs an error.
package F;

import android.util.Log;

public final class c0_2 {
    private c0_2() {
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
