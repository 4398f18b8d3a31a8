package app.cameraplugin;

import app.futureutil.FutureCallbacks;

/**
 * Answers a camera call once the camera's future is done: nothing on success, the error on failure.
 */
public class CaptureRequestFutureCallback implements FutureCallbacks.Callback<Object> {
    private final CaptureRequestCallback callback;

    public CaptureRequestFutureCallback(CaptureRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        // The future's value is dropped; the reply only says the call finished.
        callback.success(null);
    }

    @Override
    public void onFailure(Throwable error) {
        // The error is passed on as it is.
        callback.error(error);
    }
}
