package z;

import android.hardware.camera2.CameraCaptureSession;

/** A capture session with its compat helpers: the session (a) it wraps. */
public class b_2 {
    public final Session a;

    /**
     * Each call wraps the session in a new Session; nothing is closed here.
     */
    public b_2(AutoCloseable session) {
        a = new Session(session);
    }

    /** The platform session (a). */
    public static final class Session {
        public final AutoCloseable a;

        public Session(AutoCloseable a) {
            this.a = a;
        }
    }

    /** Runs a capture callback (a) on the executor it was given. */
    public static final class b_3 {
        public final CameraCaptureSession.CaptureCallback a;

        /**
         * Only the callback is stored; the executor is not held by this class.
         */
        public b_3(CameraCaptureSession.CaptureCallback a) {
            this.a = a;
        }
    }
}
