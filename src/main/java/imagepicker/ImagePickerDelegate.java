package imagepicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import java.util.Arrays;
import java.util.Collections;

import activity.ComponentActivity;

/**
 * Starts picks in its activity, and keeps the one pick that may be pending until the picker answers it with the
 * picked path.
 */
public class ImagePickerDelegate {
    public final ComponentActivity activity;
    public final PermissionManager permissionManager;
    /**
     * The rear camera unless set otherwise.
     */
    public CameraDevice cameraDevice = CameraDevice.REAR;
    /** The pending pick's result, a {@link ResultSink} or a {@link ReplyResult} by the channel it came on. */
    private Object pendingResult;

    public enum CameraDevice { REAR, FRONT }

    public ImagePickerDelegate(ComponentActivity activity) {
        this.activity = activity;
        this.permissionManager = new PermissionManager(activity);
    }

    /** Keeps the pick as pending; false, keeping nothing, when another pick is pending. */
    public synchronized boolean setPendingMethodCallAndResult(Object imageOptions, Object videoOptions, Object result) {
        // Only one pick may be pending; the caller answers a refused one with the already-active
        // error.
        if (pendingResult != null) {
            return false;
        }
        pendingResult = result;
        return true;
    }

    /**
     * One overload per result type, since each channel's error type differs.
     */
    public static void finishWithAlreadyActiveError(ReplyResult result) {
        result.error(new PickerMessages.PickerError("already_active", "Image picker is already active"));
    }

    public static void finishWithAlreadyActiveError(ResultSink result) {
        result.error(new ImagePickerMessages.ImagePickerError("already_active", "Image picker is already active"));
    }

    /** Answers the pending pick, if any, with the picked path. */
    public void deliver(String path) {
        Object result;
        // Taken and cleared under the lock, so a pending pick is answered at most once even if
        // deliver races.
        synchronized (this) {
            result = pendingResult;
            pendingResult = null;
        }
        // With nothing pending, or an unknown result type, the path is dropped.
        if (result instanceof ResultSink) {
            ((ResultSink) result).success(Collections.singletonList(path));
        } else if (result instanceof ReplyResult) {
            ((ReplyResult) result).success(Collections.singletonList(path));
        }
    }

    /** Whether the app declares the camera permission, which must then be granted before the camera is used. */
    public boolean needRequestCameraPermission() {
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the app requests no permissions at all.
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as not declaring the camera permission.
            return false;
        }
    }

    public void launchTakeImageWithCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only FRONT adds an extra; REAR leaves the camera app's default.
        if (cameraDevice == CameraDevice.FRONT) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        // The activity's result for this capture comes back under this request code.
        activity.startActivityForResult(intent, 2343);
    }

    /** Told the path of a picked file. */
    public interface Listener {
        void forwardMessage(String message);
    }

    /** Asks for permissions in the activity. */
    public static class PermissionManager {
        public final ComponentActivity activity;

        PermissionManager(ComponentActivity activity) {
            this.activity = activity;
        }
    }
}
