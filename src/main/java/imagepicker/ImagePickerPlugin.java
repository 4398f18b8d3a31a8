package imagepicker;

import android.app.Activity;

/**
 * The image picker plugin: the activity it is attached to, if any, with the delegate that picks for it.
 */
public class ImagePickerPlugin {
    public ActivityBinding activityBinding;

    public static class ActivityBinding {
        public final Activity activity;
        public final ImagePickerDelegate delegate;

        public ActivityBinding(Activity activity, ImagePickerDelegate delegate) {
            this.activity = activity;
            this.delegate = delegate;
        }
    }
}
