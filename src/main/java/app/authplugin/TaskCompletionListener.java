package app.authplugin;

import app.messaging.ResultReply;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Answers an auth call when its task ends: with the task's result, or its failure.
 */
public class TaskCompletionListener implements OnCompleteListener<Object> {
    public final int kind;
    private final ResultReply callback;

    public TaskCompletionListener(ResultReply callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // Success forwards the result, null included. A cancelled task is not successful and has
        // no exception, so error then gets null.
        if (task.isSuccessful()) {
            callback.success(task.getResult());
        } else {
            callback.error(task.getException());
        }
    }
}
