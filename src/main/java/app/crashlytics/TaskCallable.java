package app.crashlytics;

import com.google.android.gms.tasks.Task;

/**
 * Work queued on the crash reporter's worker; it starts and returns the next task.
 */
public interface TaskCallable {
    /**
     * Call starts the returned task itself; the caller only chains on it.
     */
    Task<?> call();
}
