package app.camerainterop;

import app.futures.CallbackToFuture;
import app.futureutil.FutureResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera2 access to a camera's control: the capture request options added to its repeating request.
 */
public class CameraControlInterop {
    public final List<CaptureRequestOptions> options = new ArrayList<>();

    /** Adds the options; the future is done once the camera takes them, here at once. */
    public FutureResult addCaptureRequestOptions(CaptureRequestOptions requestOptions) {
        // Options pile up, and adding the same options twice keeps both.
        options.add(requestOptions);
        CallbackToFuture.CompleterRef applied = new CallbackToFuture.CompleterRef();
        // Completed with null before it is returned, so callers get a future that is already done.
        applied.complete(null);
        return applied;
    }
}
