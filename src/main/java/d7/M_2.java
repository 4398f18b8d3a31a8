package d7;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a transaction: on the queue (a), against the remote store (b), with the user's update function (c); its
 * outcome goes to result.
 */
public class M_2 {
    public final k7.c_2 a;
    public final j7.RemoteStore b;
    public final Function c;
    /**
     * One source per runner, so a runner carries one outcome, set at most once.
     */
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>();

    public M_2(k7.c_2 a, j7.RemoteStore b, Function c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The user's update: reads and writes in the transaction, and returns the task of its result. */
    public interface Function {
        Object apply_2(L_2 transaction);
    }
}
