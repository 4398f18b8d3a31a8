// Stand-in for androidx.fragment's special-effects controller (R8-renamed): completes the operations it runs.
package androidx.fragment.app;

public abstract class G_2 {
    /** Marks an operation's deferred step as done. */
    public void a(c_2 operation) {
        operation.completed = true;
    }

    /** An operation step that the controller completes later. */
    public static class c_2 {
        public boolean completed;
    }
}
