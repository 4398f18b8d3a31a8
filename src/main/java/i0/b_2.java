package i0;

/** Turns a callback into a future, under its short name. */
public final class b_2 {
    private b_2() {
    }

    /** The completer of the futures family. */
    public interface a_2<T> extends app.adapter.CallbackToFutureAdapter.CallbackRef<T> {
    }
}
