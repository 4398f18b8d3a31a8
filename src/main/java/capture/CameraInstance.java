/*
 * Represents one camera: its id, opener, serial executor, attached use-case configurations and a
 * default device callback. Configurations are kept by key in attach order, and get() turns them
 * into a builder that merges their callbacks.
 */
package capture;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch4.CameraLog;
import cameracore.DeviceConfig;
import device.CameraOpener;
import executors.SerialExecutor;

/** One camera: how to open it, its executor, the use cases attached to it, and its own device callback. */
public class CameraInstance {
    public final Info info;
    public final CameraOpener opener;
    public final SerialExecutor executor;
    public final AttachState configs = new AttachState();
    /**
     * Not a second map: it is the same object as configs.
     */
    public final AttachState manager = configs;
    public final Defaults defaults = new Defaults();
    public Object tasks;

    public CameraInstance(String cameraId, CameraOpener opener, SerialExecutor executor) {
        this.info = new Info(cameraId);
        this.opener = opener;
        this.executor = executor;
    }

    public static String keyOf(Object session) {
        // For example, an object of class Foo with hash code 12345 gives "Foo12345". Two objects
        // whose hash codes clash get the same key.
        return session.getClass().getSimpleName() + session.hashCode();
    }

    public void logError(String message, Throwable error) {
        // The camera id is put in braces before the message, for example "{0} failed".
        CameraLog.error("Camera2CameraImpl", "{" + info.cameraId + "} " + message, error);
    }

    public static final class Info {
        public final String cameraId;

        Info(String cameraId) {
            this.cameraId = cameraId;
        }
    }

    public static final class Defaults {
        public CameraDevice device;
        /**
         * Only onOpened stores a device. A disconnect or an error clears it, so it is non-null
         * only after an open and before such an event.
         */
        public final CameraDevice.StateCallback callback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                device = camera;
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                device = null;
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                device = null;
            }
        };
    }

    public static final class AttachState {
        /**
         * Insertion order is kept, so merged callbacks follow attach order.
         */
        public final Map<String, DeviceConfig> attached = new LinkedHashMap<>();

        public boolean lookup(String key) {
            return attached.containsKey(key);
        }

        public DeviceConfig.Builder get() {
            // Copies the values, so attaching or detaching later does not change an existing
            // builder.
            return new DeviceConfig.Builder(new ArrayList<>(attached.values()));
        }
    }
}
