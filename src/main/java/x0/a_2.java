package x0;

import android.os.Build;

/** Which Android release this runs on. */
public final class a_2 {
    private a_2() {
    }

    /** Android 13 or later. */
    public static boolean c() {
        // SDK level 33 is Android 13; every earlier release returns false.
        return Build.VERSION.SDK_INT >= 33;
    }
}
