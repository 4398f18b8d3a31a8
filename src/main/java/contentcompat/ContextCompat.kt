package contentcompat

import android.content.Context
import android.os.Process

/** Context helpers. */
object ContextCompat {
    /** 0 when this process holds the permission, -1 when not. */
    fun checkSelfPermission(context: Context, permission: String) = context.checkPermission(permission, Process.myPid(), Process.myUid())
}
