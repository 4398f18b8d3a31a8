package purchase;

/** The result of a message that Dart only acknowledges; the plugin ignores it either way. */
public final class EmptyReply {
    public void success() {
    }

    /**
     * The error is dropped: nothing logs or rethrows it.
     */
    public void error(Throwable error) {
    }
}
