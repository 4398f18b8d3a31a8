package media;

/** A player's changes, as its listeners receive them. */
public final class Updates {
    private Updates() {
    }

    /**
     * Every default does nothing; implement only what is needed.
     */
    public interface Receiver {
        default void onOutcome(results.Outcome outcome) {
        }

        default void onSnapshot(Snapshot snapshot) {
        }

        default void setFlag(boolean flag) {
        }
    }
}
