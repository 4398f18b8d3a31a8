/*
 * Like its sibling handler, this class picks its behaviour from `kind` and casts `target` to suit
 * each branch, across dispatch, async-transform, future-start and message-processing roles. The
 * transform branches register a waiter as a result listener, attach a cleanup task to the waiter's
 * future and bound that future with a timeout.
 */
package app.camera;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import app.pool.Preconditions;
import capture.CaptureSession;
import capture.FocusControllerHolder;

public final class CameraOperationHandler implements events.Dispatch.Action, registry.MessageHandler, concurrent.CallbackToFuture.Mapper, futures.AsyncTransform {
    public final int kind;
    public final Object target;

    public CameraOperationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CameraOperationHandler(loading.Scheduler.Dispatcher dispatcher, reports.Report report) {
        // Kind 1 falls to the default branch of `invoke`, which hands this report to the
        // scheduler.
        this.kind = 1;
        this.target = report;
    }

    @Override // events.Dispatch.Action
    public final void invoke(Object obj) {
        // Kind 0 sends the target to a receiver as a snapshot. Any other kind reports it to a
        // scheduler.
        switch (this.kind) {
            case 0:
                ((media.Updates.Receiver) obj).onSnapshot((media.Snapshot) this.target);
                return;
            default:
                ((loading.Scheduler) obj).report((reports.Report) this.target);
                return;
        }
    }

    @Override // futures.AsyncTransform
    public final listenable.FutureResult apply(Object obj) {
        switch (this.kind) {
            case 5: {
                Boolean bool = (Boolean) obj;
                capture.CameraTasks.Pipeline pipeline = (capture.CameraTasks.Pipeline) this.target;
                pipeline.getClass();
                listenable.FutureResult result;
                // Only an exact `TRUE` starts waiting. `false` or null returns the unset value at
                // once.
                if (Boolean.TRUE.equals(bool)) {
                    loading.Check check = new loading.Check(16);
                    // `toMillis` truncates, so 1,500,000,000 ns gives 1500 ms and 1,999,999 ns
                    // gives 1 ms.
                    long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(pipeline.timeoutNanos);
                    capture.CameraTasks.Waiter waiter = new capture.CameraTasks.Waiter(check);
                    capture.CameraControl control = pipeline.control;
                    control.addResultListener(waiter);
                    // This task runs on the control's executor once the waiter's future finishes,
                    // whatever the outcome.
                    workers.PairTask pairTask = new workers.PairTask(9, control, waiter);
                    concurrent.CallbackToFuture.ResultFuture future = waiter.future;
                    future.delegate.addListener(pairTask, control.executor);
                    // The timeout future runs on the pipeline's executor, not the control's.
                    result = concurrent.CallbackToFuture.of(new futures.TimeoutFuture(future, timeoutMillis, pipeline.executor));
                } else {
                    result = futures.ListenableResult.Unset.VALUE;
                }
                return result;
            }
            default: {
                Void v = (Void) obj;
                loading.Condition condition = new loading.Condition(13);
                capture.CameraTasks.TorchTask torchTask = (capture.CameraTasks.TorchTask) this.target;
                executors.TaskExecutor executor = torchTask.executor;
                // The same wait as kind 5, but the timeout is a class-wide constant of
                // `TorchTask`, there is no boolean gate, and the timeout runs on the torch task's
                // executor.
                long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(capture.CameraTasks.TorchTask.timeoutNanos);
                capture.CameraTasks.Waiter waiter = new capture.CameraTasks.Waiter(condition);
                capture.CameraControl control = torchTask.control;
                control.addResultListener(waiter);
                workers.PairTask pairTask = new workers.PairTask(9, control, waiter);
                concurrent.CallbackToFuture.ResultFuture future = waiter.future;
                future.delegate.addListener(pairTask, control.executor);
                return concurrent.CallbackToFuture.of(new futures.TimeoutFuture(future, timeoutMillis, executor));
            }
        }
    }

    @Override // concurrent.CallbackToFuture.Mapper
    public final Object startOperation(concurrent.CallbackToFuture.CompleterRef completerRef) {
        switch (this.kind) {
            case 4:
                capture.CameraInstance cameraInstance = (capture.CameraInstance) this.target;
                cameraInstance.getClass();
                try {
                    // The work runs on the camera executor. If that executor rejects it, the
                    // completer is failed with an explanatory message instead of leaving the
                    // future pending.
                    cameraInstance.executor.execute(new app.workers.WorkerTask(11, cameraInstance, completerRef));
                } catch (RejectedExecutionException unused) {
                    completerRef.fail(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            case 7:
                CaptureSession captureSession = (CaptureSession) this.target;
                // The check and the assignment happen under the session lock, so a second release
                // while one is still pending fails the check rather than replacing the stored
                // completer.
                synchronized (captureSession.lock) {
                    Preconditions.checkState("Release completer expected to be null", captureSession.releaseCompleter == null);
                    captureSession.releaseCompleter = completerRef;
                    // The label includes the session's string form.
                    return "Release[session=" + captureSession + "]";
                }
            default:
                FocusControllerHolder holder = (FocusControllerHolder) this.target;
                holder.getClass();
                // The worker task receives the holder and the completer, and is expected to
                // complete the future from the holder's executor.
                app.workers.WorkerTask workerTask = new app.workers.WorkerTask(12, holder, completerRef);
                holder.executor.execute(workerTask);
                return "triggerAePrecapture";
        }
    }

    @Override // registry.MessageHandler
    public final Object processMessage(registry.Message message) {
        // Delegates to the registrar's static helper, passing the target as an envelope together
        // with the message.
        return FirebaseMessagingRegistrar.a((registry.Envelope) this.target, message);
    }
}
