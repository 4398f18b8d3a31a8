package bridge;

/**
 * A billing call waiting for its answer; its target takes the result.
 */
public final class SessionStarter {
    /**
     * Untyped, so whatever takes the result is held as a plain Object.
     */
    public final Object target;

    public SessionStarter(Object target) {
        this.target = target;
    }
}
