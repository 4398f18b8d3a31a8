package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * After a user's account is reloaded, keeps the fresh user as the auth's signed-in user.
 */
public class UserRefreshContinuation implements Continuation<Object, Task<Object>> {
    private final FirebaseAuth auth;

    public UserRefreshContinuation(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        // A failed reload leaves the signed-in user as it was. Either way, the task is passed on
        // unchanged.
        if (task.isSuccessful()) {
            auth.k = task.getResult();
        }
        return task;
    }
}
