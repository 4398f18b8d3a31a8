// Stand-in for CameraX's logger (R8-renamed): debug (a), error (b) and warn.
package F;

import android.util.Log;
import app.dispatch4.CameraLog;

public final class c0_2 {
    private c0_2() {
    }

    public static void a(String tag, String message) {
        CameraLog.debug(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        CameraLog.warn(tag, message);
    }
}
