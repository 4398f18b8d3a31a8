package loading;

import android.hardware.camera2.CaptureResult;

import capture.CameraTasks;

/** Accepts a capture result once the camera's 3A has settled with the torch on. */
public final class Condition implements CameraTasks.Checker {
    public final int kind;

    public Condition(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(CaptureResult result) {
        // True: converged with the torch on; Check passes false.
        return CameraTasks.converged(result, true);
    }
}
