/*
 * Passes a permission request and its request code straight to the activity's own
 * requestPermissions.
 */
package activitycompat

import android.app.Activity

/** Activity helpers. */
object ActivityCompat {
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
