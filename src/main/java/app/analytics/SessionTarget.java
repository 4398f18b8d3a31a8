package app.analytics;

/**
 * A screen the session is on, named by its screen name.
 */
public final class SessionTarget {
    public final String screenName;

    /**
     * The name is stored as given, null included.
     */
    public SessionTarget(String screenName) {
        this.screenName = screenName;
    }
}
