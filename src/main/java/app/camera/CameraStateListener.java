/*
 * Forwards status-machine callbacks to a camera session. It marks the session ready, and once the
 * device is ready it asks the session's state machine to move to state 2.
 */
package app.camera;

public final class CameraStateListener implements StatusMachine.Listener {
    public final CameraSession camera;

    public CameraStateListener(CameraSession cameraSession) {
        this.camera = cameraSession;
    }

    @Override // StatusMachine.Listener
    public final void markReady() {
        this.camera.ready = true;
    }

    @Override // StatusMachine.Listener
    public final void onDeviceReady() {
        // `getClass()` throws `NullPointerException` if the session is null.
        this.camera.getClass();
        // When `deviceReady` is false nothing happens, and no transition is retried here.
        if (this.camera.deviceReady) {
            this.camera.stateMachine.transition(2);
        }
    }
}
