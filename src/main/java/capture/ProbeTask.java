package capture;

import app.camera.CameraOperationHandler;
import concurrent.CallbackToFuture;

/** Triggers the auto exposure precapture of its source's camera; the future completes with it. */
public final class ProbeTask implements CallbackToFuture.Mapper {
    public final CameraTasks.ProbeSource source;

    public ProbeTask(CameraTasks.ProbeSource source) {
        this.source = source;
    }

    @Override
    public Object startOperation(CallbackToFuture.CompleterRef completer) {
        // Passes back whatever the handler's startOperation answers.
        return new CameraOperationHandler(source.focus, 12).startOperation(completer);
    }
}
