/*
 * Holds the pieces of a still capture that waits for the camera to settle. converged decides
 * whether one capture result counts as settled. Waiter listens to capture results until one passes
 * its checker, then completes with that result. Pipeline and TorchTask carry the control, the
 * executor and the timeout each step uses.
 */
package capture;

import android.hardware.camera2.CaptureResult;

import java.util.concurrent.TimeUnit;

import app.camera.CameraActionHandler;
import concurrent.CallbackToFuture;
import executors.TaskExecutor;

/**
 * The steps of a still capture: waiting for the camera's auto exposure, focus and white balance to
 * settle, with or without the torch.
 */
public final class CameraTasks {
    private CameraTasks() {
    }

    public static boolean converged(CaptureResult result, boolean torchOn) {
        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
        Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer awb = result.get(CaptureResult.CONTROL_AWB_STATE);
        // A state that is not reported counts as settled. AE passes when converged or locked, or
        // when it needs flash while the torch is off. AF passes unless it is scanning. AWB passes
        // when converged or locked. For example, AE FLASH_REQUIRED gives false with the torch on
        // and true with it off.
        return (ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || ae == CaptureResult.CONTROL_AE_STATE_LOCKED
                || !torchOn && ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED)
                && (af == null || af != CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN
                && af != CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN)
                && (awb == null || awb == CaptureResult.CONTROL_AWB_STATE_CONVERGED
                || awb == CaptureResult.CONTROL_AWB_STATE_LOCKED);
    }

    public interface Checker {
        boolean check(CaptureResult result);
    }

    public static final class Pipeline {
        public final long timeoutNanos;
        public final CameraControl control;
        public final TaskExecutor executor;

        public Pipeline(long timeoutNanos, CameraControl control, TaskExecutor executor) {
            this.timeoutNanos = timeoutNanos;
            this.control = control;
            this.executor = executor;
        }
    }

    public static final class ProbeSource {
        public final FocusControllerHolder focus;

        public ProbeSource(FocusControllerHolder focus) {
            this.focus = focus;
        }
    }

    public static final class Waiter implements CameraControl.ResultListener {
        public final Checker checker;
        public CallbackToFuture.CompleterRef result;
        public final CallbackToFuture.ResultFuture future;

        public Waiter(Checker checker) {
            this.checker = checker;
            this.future = CallbackToFuture.of(new CameraActionHandler(this, 5));
        }

        @Override
        public boolean onResult(CaptureResult captureResult) {
            // Once the future is finished, true makes CameraControl drop this listener.
            if (future.isDone()) {
                return true;
            }
            // false keeps the listener registered for the next result.
            if (!checker.check(captureResult)) {
                return false;
            }
            // result must have been set before a passing result arrives; otherwise this throws
            // NullPointerException.
            result.set(captureResult);
            return true;
        }
    }

    public static final class TorchTask {
        /**
         * Two seconds, which is 2,000,000,000 nanoseconds.
         */
        public static final long timeoutNanos = TimeUnit.SECONDS.toNanos(2);
        public final CameraControl control;
        public final TaskExecutor executor;

        public TorchTask(CameraControl control, TaskExecutor executor) {
            this.control = control;
            this.executor = executor;
        }
    }
}
