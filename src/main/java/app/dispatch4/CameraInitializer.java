package app.dispatch4;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Sets up camera access on its executor: finds the device's cameras, retrying for a while when
 * none can be had yet.
 */
public final class CameraInitializer {
    public final Executor executor;
    public final long retryMillis;
    public List<String> cameraIds;

    public CameraInitializer(Executor executor, long retryMillis) {
        this.executor = executor;
        this.retryMillis = retryMillis;
    }

    /**
     * Throws when there are no cameras, so the caller treats that like any other failure and may
     * retry.
     */
    void initialize(Context context) throws CameraAccessException {
        String[] ids = context.getSystemService(CameraManager.class).getCameraIdList();
        if (ids.length == 0) {
            throw new IllegalStateException("No camera available");
        }
        // Set only after a non-empty list; Arrays.asList is fixed-size and backed by the ids
        // array.
        cameraIds = Arrays.asList(ids);
    }
}
