package app.capture;

import app.futureutil.FutureResult;

/**
 * A capture request ready for the camera; submitting it gives the future of its result.
 */
public interface CaptureRequestHandle {
    /**
     * The returned future holds the result of this submission.
     */
    FutureResult submit();
}
