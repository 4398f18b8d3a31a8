package loading;

import android.hardware.camera2.CaptureResult;

import capture.CameraTasks;

/** Accepts a capture result once the camera's 3A has settled, the torch being off. */
public final class Check implements CameraTasks.Checker {
    public final int kind;

    public Check(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(CaptureResult result) {
        // False: converged with the torch off; Condition passes true.
        return CameraTasks.converged(result, false);
    }
}
