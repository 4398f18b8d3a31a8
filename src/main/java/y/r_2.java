package y;

import app.dispatch4.CameraLog;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A camera: its state (e), whether it must open, configure and close (N) and is doing so (M_3), the device error (D),
 * the capture sessions still releasing (F_3), and its device state callback (A_3).
 */
public class r_2 {
    /**
     * Starts at INITIALIZED; K moves it to OPENING, and v to RELEASED or INITIALIZED.
     */
    public f_2 e = f_2.INITIALIZED;
    public boolean N;
    public boolean M_3;
    public int D;
    public final Map<Object, Object> F_3 = new LinkedHashMap<>();
    public final StateCallback A_3 = new StateCallback();

    /** Opens the camera device. */
    public void K(boolean fromScheduledReopen) {
        e = f_2.OPENING;
    }

    /** Finishes closing: released if it was releasing. */
    public void v() {
        // Only RELEASING leads to RELEASED; every other state, even OPENED, goes back to
        // INITIALIZED.
        e = e == f_2.RELEASING ? f_2.RELEASED : f_2.INITIALIZED;
    }

    public void u(String message, Throwable error) {
        CameraLog.debug("Camera2CameraImpl", message);
    }

    /**
     * Only codes 0 to 5 have names; any other, negatives included, gives UNKNOWN ERROR.
     */
    public static String w(int error) {
        switch (error) {
            case 0: return "ERROR_NONE";
            case 1: return "ERROR_CAMERA_IN_USE";
            case 2: return "ERROR_MAX_CAMERAS_IN_USE";
            case 3: return "ERROR_CAMERA_DISABLED";
            case 4: return "ERROR_CAMERA_DEVICE";
            case 5: return "ERROR_CAMERA_SERVICE";
            default: return "UNKNOWN ERROR";
        }
    }

    /**
     * Declaration order fixes the ordinals, so reordering changes what compareTo returns.
     */
    public enum f_2 { RELEASED, RELEASING, INITIALIZED, PENDING_OPEN, CLOSING, REOPENING_QUIRK, REOPENING, OPENING, OPENED, CONFIGURED }

    /** Hears the device; asked to reopen it later (b). */
    public static final class StateCallback {
        public int reopens;

        /**
         * This only counts requests; nothing here reopens the device.
         */
        public void b() {
            reopens++;
        }
    }

    /** Hears when a camera becomes free to open. */
    public static final class b_2 {
        public final r_2 this$0;

        /**
         * The camera is held so the listener can act on it.
         */
        public b_2(r_2 camera) {
            this$0 = camera;
        }
    }
}
