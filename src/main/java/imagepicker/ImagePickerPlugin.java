package imagepicker;

import android.app.Activity;

/** The image picker plugin: the activity it is attached to, if any, and its delegate there. */
public class ImagePickerPlugin {
    /**
     * Null unless an activity is attached; its delegate belongs to that activity only.
     */
    public ActivityState activityState;

    public static class ActivityState {
        public final Activity activity;
        public final ImagePickerDelegate delegate;

        public ActivityState(Activity activity, ImagePickerDelegate delegate) {
            this.activity = activity;
            this.delegate = delegate;
        }
    }
}
