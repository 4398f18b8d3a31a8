package F;

import app.dispatch4.CameraLog;

/** The camera log under its short name: debug (a) and warn. */
public final class c0_2 {
    private c0_2() {
    }

    public static void a(String tag, String message) {
        CameraLog.debug(tag, message);
    }

    public static void warn(String tag, String message) {
        CameraLog.warn(tag, message);
    }
}
