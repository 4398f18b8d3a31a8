/*
 * Builds one device callback that passes each event to every callback in a list.
 */
package capture;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/** Joins device callbacks into one that calls each in turn. */
public final class CallbackMerger {
    private CallbackMerger() {
    }

    public static CameraDevice.StateCallback merge(List<CameraDevice.StateCallback> callbacks) {
        // A snapshot, so later changes to the caller's list do not change who is called.
        List<CameraDevice.StateCallback> all = new ArrayList<>(callbacks);
        return new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {
                // Callbacks run in list order. If one throws, the ones after it are not called.
                all.forEach(callback -> callback.onOpened(device));
            }

            @Override
            public void onClosed(CameraDevice device) {
                all.forEach(callback -> callback.onClosed(device));
            }

            @Override
            public void onDisconnected(CameraDevice device) {
                all.forEach(callback -> callback.onDisconnected(device));
            }

            @Override
            public void onError(CameraDevice device, int error) {
                all.forEach(callback -> callback.onError(device, error));
            }
        };
    }
}
