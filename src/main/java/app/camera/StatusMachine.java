package app.camera;

/** The state of a session's work loop, moved by numbered transitions. */
public final class StatusMachine {
    public int state;

    /**
     * True only when the state moved. Setting the current state again gives false.
     */
    public boolean transition(int next) {
        boolean changed = state != next;
        state = next;
        return changed;
    }

    public interface Listener {
        void markReady();

        void onDeviceReady();
    }
}
