/*
 * Gathers the device state callbacks of several configurations into one. Builder.load walks its
 * parts in list order and appends each part's callbacks, so the result keeps that order, keeps
 * duplicates, and is empty when there are no parts.
 */
package cameracore;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/** What a use case asks of the camera device: here, the callbacks told of its state. */
public final class DeviceConfig {
    public final List<CameraDevice.StateCallback> stateCallbacks;

    /**
     * Keeps the list it is given without copying it.
     */
    public DeviceConfig(List<CameraDevice.StateCallback> stateCallbacks) {
        this.stateCallbacks = stateCallbacks;
    }

    public static final class Builder {
        private final List<DeviceConfig> parts;

        public Builder(List<DeviceConfig> parts) {
            this.parts = parts;
        }

        public DeviceConfig load() {
            List<CameraDevice.StateCallback> callbacks = new ArrayList<>();
            for (DeviceConfig part : parts) {
                callbacks.addAll(part.stateCallbacks);
            }
            return new DeviceConfig(callbacks);
        }
    }
}
