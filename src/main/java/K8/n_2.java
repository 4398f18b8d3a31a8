package K8;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** When the user's update of a transaction is done (kind 2): commits it and gives its result, or fails the run. */
public final class n_2 implements OnCompleteListener<Object> {
    private final int kind;
    private final d7.M_2 runner;
    private final d7.L_2 transaction;

    public n_2(int kind, d7.M_2 runner, d7.L_2 transaction) {
        this.kind = kind;
        this.runner = runner;
        this.transaction = transaction;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) {
            // Only a successful update is committed, and the commit comes before the result
            // releases anyone waiting on it.
            transaction.commit();
            runner.result.setResult(task.getResult());
        } else {
            runner.result.setException(task.getException());
        }
    }
}
