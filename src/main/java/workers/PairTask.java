package workers;

import capture.CameraControl;
import capture.CameraTasks;

/** Stops a camera control's result listener once its wait is over. */
public final class PairTask implements Runnable {
    public final int kind;
    public final CameraControl control;
    public final CameraTasks.Waiter waiter;

    /**
     * The waiter is kept as given, so run() removes exactly that listener.
     */
    public PairTask(int kind, CameraControl control, CameraTasks.Waiter waiter) {
        this.kind = kind;
        this.control = control;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        // Only this waiter is removed; the control's other listeners stay registered.
        control.removeResultListener(waiter);
    }
}
