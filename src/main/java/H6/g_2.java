package H6;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;

/** Crash reporting's common helpers. */
public final class g_2 {
    private g_2() {
    }

    /** Closes what was opened, if anything; a failure is only logged with the message. */
    public static void b(Closeable closeable, String message) {
        if (closeable != null) {
            // Only IOException is caught; a runtime exception from close still reaches the caller.
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
