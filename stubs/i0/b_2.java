// Stand-in for androidx.concurrent's callback-to-future adapter (R8-renamed): a runs a resolver with its completer.
package i0;

import concurrent.CallbackToFutureAdapter;

public final class b_2 {
    private b_2() {
    }

    /** The future that the resolver's completer settles; a resolver that throws fails it. */
    public static <T> a_2<T> a(CallbackToFutureAdapter.Resolver<T> resolver) {
        a_2<T> completer = new a_2<>();
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.fail(e);
        }
        return completer;
    }

    /** The completer of the futures family, under its short name. */
    public static class a_2<T> extends CallbackToFutureAdapter.Completer<T> {
    }
}
