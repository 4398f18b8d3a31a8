/*
 * Lets one class serve as a dispatch action, a filter predicate, an async transform, a
 * future-starting mapper and a session closer, with `kind` choosing the branch and `target` cast
 * to whatever that branch needs. Each instance is built for a single use, so only the method and
 * branch matching its `kind` and `target` type should be called. A mismatched pairing fails with a
 * `ClassCastException` at the cast.
 */
package app.camera;

import cameracore.DeviceConfig;

import android.hardware.camera2.CameraDevice;

import java.io.IOException;
import java.util.ArrayList;

import capture.CaptureSession;

public final class CameraActionHandler implements events.Dispatch.Action, codecs.Filters.Predicate, concurrent.CallbackToFuture.Mapper, futures.AsyncTransform {
    /**
     * Branch selector read by `invoke` and `startOperation`. Only the values 0, 3, 4 and 5 are
     * tested explicitly, and any other value takes the default branch.
     */
    public final int kind;
    /**
     * The single object each branch casts to its own type. Its meaning depends entirely on `kind`.
     */
    public final Object target;

    public CameraActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Only the result is kept; the other arguments are ignored.
    public CameraActionHandler(loading.Scheduler.Dispatcher dispatcher, tasks.TaskState state, tasks.TaskResult result, IOException error, boolean flag) {
        // Kind 1 is not tested in `invoke`, so it falls to the default branch and hands the stored
        // result to the scheduler.
        this.kind = 1;
        this.target = result;
    }

    public CameraActionHandler(capture.CameraTasks.Pipeline pipeline, cameracore.StillCapture.Sink sink) {
        // Kind 4 makes `startOperation` submit a still-capture task to this sink. The pipeline
        // argument is not stored.
        this.kind = 4;
        this.target = sink;
    }

    /**
     * Kind 0 passes the target to a receiver as an outcome. Every other kind treats the argument
     * as a scheduler and delivers the target as a task result.
     */
    @Override // events.Dispatch.Action
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((media.Updates.Receiver) obj).onOutcome((results.Outcome) this.target);
                return;
            default:
                ((loading.Scheduler) obj).deliver((tasks.TaskResult) this.target);
                return;
        }
    }

    /**
     * Returns 1 when the request's name equals the entry's key or its alternate name and the
     * request also accepts the entry with a false flag. Otherwise it returns 0. For example, name
     * "a" with key "a" and acceptance gives 1, but a matching name that is refused still gives 0.
     */
    @Override // codecs.Filters.Predicate
    public final int matches(Object obj) {
        codecs.Request request = (codecs.Request) obj;
        // `getClass()` throws `NullPointerException` here if the request is null.
        request.getClass();
        media.Entry entry = (media.Entry) this.target;
        String key = entry.key;
        String name = request.name;
        return ((name.equals(key) || name.equals(codecs.Filters.alternateName(entry))) && request.accepts(entry, false)) ? 1 : 0;
    }

    @Override // futures.AsyncTransform
    public final listenable.FutureResult apply(Object obj) {
        Void v = (Void) obj;
        capture.CameraTasks.ProbeSource probeSource = (capture.CameraTasks.ProbeSource) this.target;
        probeSource.getClass();
        return concurrent.CallbackToFuture.of(new capture.ProbeTask(probeSource));
    }

    public final void closeIfOpened() {
        CaptureSession captureSession = (CaptureSession) this.target;
        // Holding the session lock makes the state check and the close one step relative to other
        // code that takes the same lock. Only an OPENED session is closed.
        synchronized (captureSession.lock) {
            if (captureSession.state == CaptureSession.State.OPENED) {
                captureSession.closeWith(captureSession.pending);
            }
        }
    }

    @Override // concurrent.CallbackToFuture.Mapper
    public final Object startOperation(concurrent.CallbackToFuture.CompleterRef completerRef) {
        switch (this.kind) {
            case 3:
                // Builds one merged state callback from the loaded config's callbacks, then the
                // defaults callback, then a config callback holding the completer, before opening
                // the camera by id on the instance's executor.
                capture.CameraInstance cameraInstance = (capture.CameraInstance) this.target;
                cameraInstance.getClass();
                try {
                    DeviceConfig config = cameraInstance.configs.get().load();
                    ArrayList callbacks = new ArrayList(config.stateCallbacks);
                    callbacks.add(cameraInstance.defaults.callback);
                    callbacks.add(new capture.ConfigCallback(cameraInstance, completerRef));
                    CameraDevice.StateCallback callback = capture.CallbackMerger.merge(callbacks);
                    cameraInstance.opener.manager.openCamera(cameraInstance.info.cameraId, cameraInstance.executor, callback);
                } catch (device.CameraAccessFailure | SecurityException e) {
                    // On an access failure or `SecurityException`, the error is logged and the
                    // completer is failed, so the future does not stay pending.
                    cameraInstance.logError("Unable to open camera for configAndClose: " + e.getMessage(), e);
                    completerRef.fail(e);
                }
                // Each branch returns a string naming its operation.
                return "configAndCloseTask";
            case 4:
                capture.StillCaptureTask stillCaptureTask = new capture.StillCaptureTask(completerRef);
                ((cameracore.StillCapture.Sink) this.target).submit(stillCaptureTask);
                return "submitStillCapture";
            case 5:
                ((capture.CameraTasks.Waiter) this.target).result = completerRef;
                return "waitFor3AResult";
            default:
                // The default branch requests the torch on with the completer, so the torch
                // request decides when the future completes.
                capture.CameraTasks.TorchTask torchTask = (capture.CameraTasks.TorchTask) this.target;
                capture.CameraControl control = torchTask.control;
                control.torch.request(completerRef, true);
                return "TorchOn";
        }
    }
}
