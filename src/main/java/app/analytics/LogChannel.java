/*
 * Writes measurement messages to the Android log under the tag "FA" at one fixed priority. Every
 * public method hands its format and up to three arguments, in its own parameter order, to one
 * shared writer.
 */
package app.analytics;

import android.util.Log;

/**
 * Writes measurement messages at one priority: the format, then its arguments.
 */
public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String format) {
        write(format);
    }

    public void logOne(Object value, String format) {
        write(format, value);
    }

    public void logTwo(Object first, String format, Object second) {
        write(format, first, second);
    }

    public void logThree(Object first, Object second, Object third, String format) {
        write(format, first, second, third);
    }

    private void write(String format, Object... args) {
        StringBuilder text = new StringBuilder(format);
        for (int i = 0; i < args.length; i++) {
            // Arguments "x" and 3 turn format F into "F: x, 3"; with no arguments F is written
            // unchanged.
            text.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        Log.println(priority, "FA", text.toString());
    }
}
