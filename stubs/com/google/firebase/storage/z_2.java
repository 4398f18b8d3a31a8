// Stand-in for Firebase's merged utility class: Firestore's assertions, the pigeon error wrapper, the encoder clock.
package com.google.firebase.storage;

import android.util.Log;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class z_2 {
    private z_2() {
    }

    /** Throws when the condition is false; the message is a format for the arguments. */
    public static void d(String message, boolean condition, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, args));
        }
    }

    /** Reports an internal failure; the caller throws after it. */
    public static void b(String message) {
        Log.e("Firestore", "INTERNAL ASSERTION FAILED: " + message);
    }

    /** A failure as a channel reply: the error's class, its text and where it came from. */
    public static List<Object> o(Throwable error) {
        // Pigeon gives a FlutterError's own code, message and details; this stub does not.
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + trace);
    }

    /** Now, in microseconds of the monotonic clock. */
    public static long n() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }
}
