/*
 * Finds camera controls by the ids the Dart side registered them under.
 */
package app.cameraplugin;

import app.dispatch4.CameraControl;

/**
 * Camera control calls whose answers come when the camera has acted.
 */
public class CameraControlFutureHostApi implements PigeonSetup.CameraControlFutureApi {
    public final InstanceManager instanceManager;
    public final ContextHolder contextHolder = new ContextHolder();

    public CameraControlFutureHostApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public CameraControl getCameraControl(Long id) {
        // The cast fails if the id maps to anything other than a camera control. An unknown id
        // gives null.
        return (CameraControl) instanceManager.getInstance(id);
    }

    public static class ContextHolder extends CaptureRequestOptionsHostApi.ContextHolder {
    }
}
