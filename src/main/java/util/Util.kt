package util

import android.os.Build

/**
 * The player's platform facts.
 */
object Util {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
