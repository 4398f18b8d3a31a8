package futures;

import listenable.FutureResult;

/** A future that is set once, with a value, a failure or a cancellation: the one completer of the futures family. */
public class ListenableResult extends app.futures.CallbackToFuture.Completer implements FutureResult {

    public static final class Unset extends ListenableResult {
        /**
         * Set with null when the class loads; shared by every user.
         */
        public static final ListenableResult VALUE = new Unset();

        /**
         * Private, so VALUE is the only Unset.
         */
        private Unset() {
            set(null);
        }
    }
}
