package imagepicker;

import android.app.Activity;
import java.util.Collections;

/**
 * Picks images for one activity: one call at a time waits for the picker, and is answered with the picked path.
 */
public class ImagePickerDelegate {
    public final Activity activity;
    private ResultSink pendingResult;

    public ImagePickerDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Takes the call to answer when the picker returns; false while another call waits. */
    public synchronized boolean pickImage(Object imageOptions, Object videoOptions, ResultSink result) {
        if (pendingResult != null) {
            return false;
        }
        pendingResult = result;
        return true;
    }

    public static void finish(ResultSink result) {
        result.error(new ImagePickerMessages.ImagePickerError("already_active", "Image picker is already active"));
    }

    /** Answers the waiting call, if any, with the picked path. */
    public void deliver(String path) {
        ResultSink result;
        synchronized (this) {
            result = pendingResult;
            pendingResult = null;
        }
        if (result != null) {
            result.success(Collections.singletonList(path));
        }
    }

    /** Told the path of a picked file. */
    public interface Listener {
        void forwardMessage(String message);
    }
}
