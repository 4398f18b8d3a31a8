package cameracore;

import java.util.ArrayList;
import java.util.List;

import capture.StillCaptureTask;

/** A still capture request while it is built. */
public final class StillCapture {
    private StillCapture() {
    }

    public static final class Sink {
        public final List<StillCaptureTask> tasks = new ArrayList<>();

        /**
         * Tasks are kept in submit order, and the same task may appear twice.
         */
        public void submit(StillCaptureTask task) {
            tasks.add(task);
        }
    }
}
