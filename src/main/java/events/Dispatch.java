package events;

/** Events for a set of listeners. */
public final class Dispatch {
    private Dispatch() {
    }

    public interface Action {
        /**
         * Takes the listener untyped, so one action type serves any listener.
         */
        void invoke(Object listener);
    }
}
