/*
 * Dispatch action that passes one fixed boolean to a receiver's `setFlag`.
 */
package app.camera;

public final class CameraFlagInvoker implements events.Dispatch.Action {
    public final boolean value;

    public CameraFlagInvoker(boolean value) {
        this.value = value;
    }

    @Override // events.Dispatch.Action
    public final void invoke(Object obj) {
        ((media.Updates.Receiver) obj).setFlag(this.value);
    }
}
