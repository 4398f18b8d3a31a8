package app.capture;

import androidx.camera.core.d_2;
import app.dispatch4.Result;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A picture request and its session: the capture's future, the app's callback, and whether it ended.
 */
public final class ImageInfo {
    public final Session session;

    public ImageInfo(Session session) {
        this.session = session;
    }

    public static final class Session {
        /**
         * Final: a session keeps one capture and one callback.
         */
        public final Capture capture;
        public final Callback callback;
        /**
         * Aborted and finished are separate flags, and finish() leaves aborted as it is.
         */
        public boolean aborted;
        public boolean finished;

        public Session(Capture capture, Callback callback) {
            this.capture = capture;
            this.callback = callback;
        }

        public void finish() {
            finished = true;
        }
    }

    /** The capture of the image; its future is done once the image is taken. */
    public static final class Capture {
        public final Future<?> future;

        public Capture(Future<?> future) {
            this.future = future;
        }
    }

    /** The app's callback, run on its own executor. */
    public interface Callback {
        /**
         * The executor that onImageSaved and onCaptureSuccess run on.
         */
        Executor executor();

        void onImageSaved(Result result);

        void onCaptureSuccess(d_2 image);
    }
}
